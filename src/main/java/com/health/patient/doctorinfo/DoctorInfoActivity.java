/*
 * Loads the doctor named by the "doctor_id" extra with a "patient_get_doctor" request and fills
 * the profile views. A loading view covers the screen until the answer or the failure arrives, and
 * a failure is shown as a toast. On success the answer's data object is mapped to DoctorInfo and
 * written into the name, title, department, skill and introduction fields.
 */
package com.health.patient.doctorinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.DoctorInfo;
import com.galberex.center.R;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.ToastUtil;

/**
 * 医生资料："doctor_id"的医生的职称、科室、医院、擅长与简介
 */
public class DoctorInfoActivity extends PatientBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_info_doctors);
        decodeSystemTitle(R.string.doctor_info_title_doctors, backClickListener);
        showLoadingView();
        new EvtarioHttpRequestUtil(this).getDoctor("patient_get_doctor", getIntent().getStringExtra("doctor_id"),
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        dismissLoadingView();
                        // When parseDataObject returns null, show is skipped and the views keep
                        // their layout text.
                        JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                        if (data != null) {
                            show(data.toJavaObject(DoctorInfo.class));
                        }
                    }

                    @Override
                    public boolean onFailure(int errorNo, String strMsg) {
                        dismissLoadingView();
                        ToastUtil.getInstance(DoctorInfoActivity.this).makeText(strMsg);
                        return true;
                    }
                });
    }

    /**
     * The department line joins hospital and department with two spaces, so hospital "A" and
     * department "B" give "A  B"; with no hospital it is the department alone. An empty skill or
     * introduction falls back to the shared "none" string.
     */
    private void show(DoctorInfo info) {
        ((TextView) findViewById(R.id.doctor_info_name)).setText(info.getDoctor_name());
        ((TextView) findViewById(R.id.doctor_info_title)).setText(info.getTitle());
        ((TextView) findViewById(R.id.doctor_info_department)).setText(
                TextUtils.isEmpty(info.getHospital_name()) ? info.getDepartment_name()
                        : info.getHospital_name() + "  " + info.getDepartment_name());
        ((TextView) findViewById(R.id.doctor_info_skill)).setText(
                TextUtils.isEmpty(info.getSkill()) ? getString(R.string.doctor_info_none_doctors) : info.getSkill());
        ((TextView) findViewById(R.id.doctor_info_introduction)).setText(
                TextUtils.isEmpty(info.getIntroduction()) ? getString(R.string.doctor_info_none_doctors)
                        : info.getIntroduction());
    }
}
