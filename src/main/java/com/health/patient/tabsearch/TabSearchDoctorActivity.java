/*
 * Hosts HosDepartmentListFragment for finding a doctor by department, passing it the hospital GUID
 * and the caller's "from_type" extra.
 */
package com.health.patient.tabsearch;

import android.os.Bundle;

import com.health.patient.hosdetail.HosDepartmentListFragment;
import com.health.patient.util.PatientHelper;
import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;

/**
 * 找医生：先选科室，再进入该科室的医生列表；"from_type"(预约、当日挂号等)随之传给科室列表
 */
public class TabSearchDoctorActivity extends PatientBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        Bundle extras = getIntent().getExtras();
        // With no extras, or no "from_type" key, the fragment gets an empty string.
        String fromType = extras == null ? "" : extras.getString("from_type", "");
        decodeSystemTitle(R.string.tab_search_doctor_title, backClickListener);
        // On recreation the fragment manager restores the fragment, so adding it only when there
        // is no saved state avoids a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_host_container, HosDepartmentListFragment.newInstance(PatientHelper.getHospitalGuid(), fromType))
                    .commit();
        }
    }
}
