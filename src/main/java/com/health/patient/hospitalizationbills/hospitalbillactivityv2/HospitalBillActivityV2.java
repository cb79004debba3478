/*
 * Shows all bill rows of one stay in a list, loaded once in onCreate from the search and inpatient
 * numbers given to start. The request's "array" is mapped to BillArrayV2 rows and handed to the
 * adapter. A failure only dismisses loading and shows the message as a toast.
 */
package com.health.patient.hospitalizationbills.hospitalbillactivityv2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.ToastUtil;

/**
 * 住院费用：一次住院的全部费用，按日期分组。
 */
public class HospitalBillActivityV2 extends PatientBaseActivity {

    /**
     * Extra keys shared by start and onCreate, which must use the same names.
     */
    private static final String KEY_SEARCH_NO = "search_no";
    private static final String KEY_IN_PATIENT_NO = "in_patient_no";

    private HospitalBillV2Adapter mAdapter;

    public static void start(Context context, String searchNo, String inPatientNo) {
        Intent intent = new Intent(context, HospitalBillActivityV2.class);
        intent.putExtra(KEY_SEARCH_NO, searchNo);
        intent.putExtra(KEY_IN_PATIENT_NO, inPatientNo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hospital_bill_v2_paybills);
        decodeSystemTitle(R.string.hospitalization_bill_title, backClickListener);
        mAdapter = new HospitalBillV2Adapter(this);
        ((ListView) findViewById(R.id.bills_paybills)).setAdapter(mAdapter);
        // Missing extras arrive as null and are still sent with the request.
        load(getIntent().getStringExtra(KEY_SEARCH_NO), getIntent().getStringExtra(KEY_IN_PATIENT_NO));
    }

    /**
     * Each call starts a new request with loading shown; nothing is saved, so a recreated activity
     * loads again.
     */
    private void load(String searchNo, String inPatientNo) {
        showLoadingView();
        new EvtarioHttpRequestUtil(this).getHospitalBillV2(searchNo, inPatientNo, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                dismissLoadingView();
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                // Missing data or a missing "array" leaves the list as it was, so such a reply
                // shows no rows and no message.
                if (data != null && data.getJSONArray("array") != null) {
                    mAdapter.setDatas(data.getJSONArray("array").toJavaList(BillArrayV2.class));
                }
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                dismissLoadingView();
                ToastUtil.getInstance(HospitalBillActivityV2.this).makeText(strMsg);
                return true;
            }
        });
    }
}
