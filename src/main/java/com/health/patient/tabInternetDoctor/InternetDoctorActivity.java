package com.health.patient.tabInternetDoctor;

import android.os.Bundle;

import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;
import com.health.patient.taborder2.InternetDepartmentDoctorFragment;
import com.health.patient.util.PatientHelper;

/**
 * 网络预约：按科室列出可网上预约的医生
 */
public class InternetDoctorActivity extends PatientBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        decodeSystemTitle(R.string.internet_doctor_title_doctors, backClickListener);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_host_container,
                            InternetDepartmentDoctorFragment.newInstance(PatientHelper.getHospitalGuid(), "from_appointment"))
                    .commit();
        }
    }
}
