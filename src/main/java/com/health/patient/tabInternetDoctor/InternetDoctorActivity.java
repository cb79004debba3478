/*
 * Hosts the list of departments and doctors for online appointments in one fragment, passing it
 * the hospital GUID and the "from_appointment" source tag. The fragment reports back through
 * sendContent. Depending on that value, the activity may add a title-bar action that opens the
 * appointment notice in a web page.
 */
package com.health.patient.tabInternetDoctor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.WebViewActivity;
import com.galberex.center.R;
import com.seldafen.util.SystemFunction;
import com.health.patient.taborder2.InternetDepartmentDoctorFragment;
import com.health.patient.util.PatientHelper;

/**
 * 网络预约：按科室列出可网上预约的医生
 */
public class InternetDoctorActivity extends PatientBaseActivity implements InternetDepartmentDoctorFragment.MyListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        decodeSystemTitle(R.string.internet_doctor_title_doctors, backClickListener);
        // Only on first creation: after recreation the fragment manager restores the fragment
        // itself, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_host_container,
                            InternetDepartmentDoctorFragment.newInstance(PatientHelper.getHospitalGuid(), "from_appointment"))
                    .commit();
        }
    }

    /**
     * 科室列表返回 showAppointNotice 为 1 时，标题栏右侧给出“预约须知”，打开须知页面。
     */
    @Override
    public void sendContent(int show) {
        // Any value but 1 returns here and leaves the title bar as it was.
        if (show != 1) {
            return;
        }
        overrideTitleActionBtn("预约须知", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InternetDoctorActivity.this, WebViewActivity.class);
                // The notice address comes from SystemFunction, and the page title goes in under
                // WebViewActivity.EXTRA_TITLE.
                intent.putExtra("url", SystemFunction.getAppointNoticeUrl());
                intent.putExtra(WebViewActivity.EXTRA_TITLE, "预约须知");
                startActivity(intent);
            }
        });
    }
}
