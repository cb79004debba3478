/*
 * Hosts HosDepartmentFragment2 for finding a doctor, passing it the hospital GUID and the caller's
 * "from_type" extra.
 */
package com.health.patient.taborder2;

import android.os.Bundle;

import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;
import com.health.patient.util.PatientHelper;

/**
 * 找医生（科室列表第二版）：左侧科室、右侧该科室的医生；"from_type"随之传给科室列表
 */
public class TabOrderDoctorActivity extends PatientBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        Bundle extras = getIntent().getExtras();
        // No extras, or no "from_type" key, gives an empty from type.
        String fromType = extras == null ? "" : extras.getString("from_type", "");
        decodeSystemTitle(R.string.tab_search_doctor_title, backClickListener);
        // Adding only on first creation keeps a restored activity from holding two copies of the
        // fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_host_container, HosDepartmentFragment2.newInstance(PatientHelper.getHospitalGuid(), fromType))
                    .commit();
        }
    }
}
