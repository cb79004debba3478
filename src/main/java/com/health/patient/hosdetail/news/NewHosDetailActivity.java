/*
 * Titles the screen with the passed hospital's name, or with a default, and hosts a
 * HosDepartmentFragment for that hospital's guid. The fragment reports back through sendContent,
 * which this activity implements as HosDepartmentFragment.MyListener. That call can add a notice
 * button to the title bar.
 */
package com.health.patient.hosdetail.news;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.text.TextUtils;

import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.hosdetail.HosDepartmentFragment;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.WebViewActivity;
import com.evtario.patientbase.bean.HospitalInfo;
import com.galberex.center.R;
import com.seldafen.util.SystemFunction;

/**
 * 医院详情(新版)：一级、二级科室并列的科室选择
 */
public class NewHosDetailActivity extends PatientBaseActivity implements HosDepartmentFragment.MyListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        Bundle extras = getIntent().getExtras();
        HospitalInfo info = extras == null ? null : (HospitalInfo) extras.getParcelable("hospital_info");
        String name = info == null ? null : info.getName();
        decodeSystemTitle(TextUtils.isEmpty(name) ? getString(R.string.hos_detail_title) : name, backClickListener);
        // Only getHospital_guid is tried before falling back to the stored current hospital guid;
        // for example, an info with an empty hospital guid uses the stored one.
        String guid = info == null ? null : info.getHospital_guid();
        if (TextUtils.isEmpty(guid)) {
            guid = AppSharedPreferencesHelper.getCurrentHospitalGuid();
        }
        // Adding only on a fresh start avoids a duplicate fragment after recreation, when the
        // fragment manager restores the earlier one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_host_container, HosDepartmentFragment.newInstance(guid, ""))
                    .commit();
        }
    }

    /**
     * 科室列表返回 showAppointNotice 为 1 时，标题栏右侧给出“预约须知”，打开须知页面。
     */
    @Override
    public void sendContent(int show) {
        // Any value other than 1 leaves the title bar unchanged, and a button set by an earlier
        // call with 1 is not removed.
        if (show != 1) {
            return;
        }
        overrideTitleActionBtn("预约须知", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewHosDetailActivity.this, WebViewActivity.class);
                intent.putExtra("url", SystemFunction.getAppointNoticeUrl());
                intent.putExtra(WebViewActivity.EXTRA_TITLE, "预约须知");
                startActivity(intent);
            }
        });
    }
}
