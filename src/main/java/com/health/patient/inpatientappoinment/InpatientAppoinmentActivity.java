/*
 * Serves four inpatient tasks, chosen by the "from_type" extra. For type "1" it hides the form and
 * lists each field of the "result" extra's data object as a text row. For any other type it hides
 * the result area, sets the title from titleOf and waits for submit. submit checks the contact,
 * then whether a phone was given, then the phone format, and sends mFromType with the three texts.
 * On success it opens HospitalAppointmentListActivity and finishes.
 */
package com.health.patient.inpatientappoinment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;
import com.health.patient.hospitalappointment.HospitalAppointmentListActivity;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.RegexUtil;
import com.seldafen.util.ToastUtil;

import java.util.Map;

/**
 * 住院相关预约。"from_type"："1"显示检查预约查询的结果（"result"）；"2"床位、"3"救护车、
 * "4"护士预约：填写联系人、电话和说明后提交，提交的预约列在医院预约记录中
 */
public class InpatientAppoinmentActivity extends PatientBaseActivity {

    /**
     * The "from_type" extra, kept for submit. It may be null; titleOf then gives the bed title,
     * and submit sends the null as it is.
     */
    private String mFromType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inpatient_appointment_doctors);
        mFromType = getIntent().getStringExtra("from_type");
        if ("1".equals(mFromType)) {
            decodeSystemTitle(R.string.inpatient_exam_result_title_doctors, backClickListener);
            findViewById(R.id.inpatient_form).setVisibility(View.GONE);
            showResult(getIntent().getStringExtra("result"));
        } else {
            decodeSystemTitle(titleOf(mFromType), backClickListener);
            findViewById(R.id.inpatient_result).setVisibility(View.GONE);
        }
    }

    /**
     * "3" gives the ambulance title and "4" the nurse title. Anything else, including "2" and
     * null, falls back to the bed title.
     */
    private int titleOf(String fromType) {
        if ("3".equals(fromType)) {
            return R.string.inpatient_ambulance_title_doctors;
        } else if ("4".equals(fromType)) {
            return R.string.inpatient_nurse_title_doctors;
        }
        return R.string.inpatient_bed_title_doctors;
    }

    /** Each field of the answer's data as a "name：value" row. */
    private void showResult(String result) {
        LinearLayout container = (LinearLayout) findViewById(R.id.inpatient_result);
        // A null extra skips parsing. A null and an empty data object both end in the single
        // placeholder row.
        JSONObject data = result == null ? null : EvtarioHttpRequestUtil.parseDataObject(result);
        if (data == null || data.isEmpty()) {
            TextView row = new TextView(this);
            row.setText(R.string.inpatient_exam_result_empty_doctors);
            container.addView(row);
            return;
        }
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            TextView row = new TextView(this);
            // These 8s are raw pixels, not dp.
            row.setPadding(0, 8, 0, 8);
            // For example, key "room" with value 302 shows "room：302". A null value shows
            // "room：null".
            row.setText(entry.getKey() + "：" + entry.getValue());
            container.addView(row);
        }
    }

    public void submit(View view) {
        String contact = ((EditText) findViewById(R.id.inpatient_contact)).getText().toString().trim();
        String phone = ((EditText) findViewById(R.id.inpatient_phone)).getText().toString().trim();
        String remark = ((EditText) findViewById(R.id.inpatient_remark)).getText().toString().trim();
        // Only the first failing check is prompted. The texts are trimmed first, so input of
        // spaces only counts as empty.
        if (TextUtils.isEmpty(contact)) {
            ToastUtil.getInstance(this).promptInputName();
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtil.getInstance(this).promptInputMobile();
        } else if (!RegexUtil.checkMobile(phone)) {
            ToastUtil.getInstance(this).promptInvalidMobile();
        } else {
            // The request and the loading view start only when all three checks pass.
            showLoadingView();
            new EvtarioHttpRequestUtil(this).createHospitalAppointment(mFromType, contact, phone, remark,
                    new HttpRequestListener() {
                        @Override
                        public void onSuccess(String result) {
                            dismissLoadingView();
                            ToastUtil.getInstance(InpatientAppoinmentActivity.this)
                                    .makeText(getString(R.string.inpatient_submitted_doctors));
                            // Finishing after opening the list means Back no longer returns to the
                            // form that was just sent.
                            startActivityBase(HospitalAppointmentListActivity.class, null);
                            finish();
                        }

                        @Override
                        public boolean onFailure(int errorNo, String strMsg) {
                            dismissLoadingView();
                            ToastUtil.getInstance(InpatientAppoinmentActivity.this).makeText(strMsg);
                            return true;
                        }
                    });
        }
    }
}
