/*
 * Reads a HospitalInfo from the "hospital_info" extra and titles the screen with its name, or with
 * a default string. On first creation it adds a HosDepartmentListFragment for the resolved
 * hospital guid. The fragment is added only when savedInstanceState is null: after recreation the
 * fragment manager restores the existing fragment, and adding again would stack a second one.
 */
package com.health.patient.hosdetail;

import android.os.Bundle;
import android.text.TextUtils;

import com.health.im.AppSharedPreferencesHelper;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.HospitalInfo;
import com.galberex.center.R;

/**
 * 医院详情：医院名称为标题，下方为该医院的科室列表
 */
public class HosDetailActivity extends PatientBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        Bundle extras = getIntent().getExtras();
        HospitalInfo info = extras == null ? null : (HospitalInfo) extras.getParcelable("hospital_info");
        String name = info == null ? null : info.getName();
        decodeSystemTitle(TextUtils.isEmpty(name) ? getString(R.string.hos_detail_title) : name, backClickListener);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_host_container, HosDepartmentListFragment.newInstance(getHospitalGuid(info), ""))
                    .commit();
        }
    }

    /**
     * Picks the first non-empty value of getHospital_guid, then getGuid, then the stored current
     * hospital guid; for example, a null info goes straight to the stored value.
     */
    static String getHospitalGuid(HospitalInfo info) {
        String guid = info == null ? null : info.getHospital_guid();
        if (TextUtils.isEmpty(guid) && info != null) {
            guid = info.getGuid();
        }
        return TextUtils.isEmpty(guid) ? AppSharedPreferencesHelper.getCurrentHospitalGuid() : guid;
    }
}
