/*
 * Loads the current hospital's checkup information and shows each string of the reply's array as
 * one left-aligned row in a linear layout. A loading view covers the request, and a toast shows
 * the message on failure. The request is sent once, from onCreate.
 */
package com.health.patient.tijianinfo;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.util.ViewUtil;
import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;
import com.health.im.AppSharedPreferencesHelper;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.ToastUtil;

/**
 * 体检信息：医院体检中心的须知与项目，每行“名称:内容”。
 */
public class TijianInfoActivity extends PatientBaseActivity {

    private LinearLayout mInfoLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hospitalization_bill_detail_paybills);
        decodeSystemTitle(R.string.tijian_info_title_paybills, backClickListener);
        mInfoLayout = (LinearLayout) findViewById(R.id.detail_paybills);
        showLoadingView();
        // The hospital id is read when the screen is created, so the rows follow whichever
        // hospital is current at that moment.
        new EvtarioHttpRequestUtil(this).getTijianInfo(AppSharedPreferencesHelper.getCurrentHospitalGuid(),
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        dismissLoadingView();
                        JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                        JSONArray array = data == null ? null : data.getJSONArray("array");
                        // Clearing first keeps a second success from appending duplicate rows;
                        // with no data or no array, the layout ends up empty.
                        mInfoLayout.removeAllViews();
                        // The null check sits in the loop condition, so a missing array runs no
                        // iterations; an array of three strings gives three rows in the same
                        // order.
                        for (int i = 0; array != null && i < array.size(); i++) {
                            mInfoLayout.addView(new ViewUtil.ItemView(TijianInfoActivity.this, array.getString(i),
                                    ViewUtil.ItemAlignmentType.ALIGNMENT_LEFT));
                        }
                    }

                    @Override
                    public boolean onFailure(int errorNo, String strMsg) {
                        dismissLoadingView();
                        // The failure message is shown as a toast; the layout keeps whatever it
                        // held before.
                        ToastUtil.getInstance(TijianInfoActivity.this).makeText(strMsg);
                        return true;
                    }
                });
    }
}
