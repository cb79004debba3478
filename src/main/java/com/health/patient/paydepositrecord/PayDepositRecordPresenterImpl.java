/*
 * Loads deposit payments: getPayDepositRecord shows progress, passes patient id, inpatient number,
 * date range and type unchanged to the HTTP helper, and each outcome hides progress before one
 * view call.
 */
package com.health.patient.paydepositrecord;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class PayDepositRecordPresenterImpl implements PayDepositRecordContract.PayDepositRecordPresenter {

    private final PayDepositRecordContract.PayDepositRecordView mView;
    private final EvtarioHttpRequestUtil mRequest;

    public PayDepositRecordPresenterImpl(Context context, PayDepositRecordContract.PayDepositRecordView view) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getPayDepositRecord(String patientIdFromHIS, String inPatientNo, String startDate, String endDate,
                                    String type) {
        mView.showProgress();
        mRequest.getPayDepositRecords(patientIdFromHIS, inPatientNo, startDate, endDate, type,
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        mView.hideProgress();
                        JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                        // A response without a data object shows the empty page; with one, it is
                        // mapped to PayDepositRecordModel, whose records stay an empty list if the
                        // data lacks them.
                        if (data == null) {
                            mView.showEmptyUI();
                        } else {
                            mView.getPayDepositRecordSuccess(data.toJavaObject(PayDepositRecordModel.class));
                        }
                    }

                    @Override
                    public boolean onFailure(int errorNo, String strMsg) {
                        mView.hideProgress();
                        // Only the message goes to the view; returning true marks the failure as
                        // handled here rather than by the HTTP layer.
                        mView.getPayDepositRecordFailure(strMsg);
                        return true;
                    }
                });
    }
}
