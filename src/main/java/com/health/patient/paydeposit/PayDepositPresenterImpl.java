/*
 * Loads an inpatient's deposit: getPayDeposit shows progress, sends the five lookup values and the
 * screen type to the HTTP helper, and each outcome hides progress and then calls exactly one view
 * method.
 */
package com.health.patient.paydeposit;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class PayDepositPresenterImpl implements PayDepositContract.PayDepositPresenter {

    private final PayDepositContract.PayDepositView mView;
    private final EvtarioHttpRequestUtil mRequest;

    public PayDepositPresenterImpl(Context context, PayDepositContract.PayDepositView view) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getPayDeposit(String personId, String healthCardId, String inPatientNo, String serialNo,
                              String cardNo, int showType) {
        mView.showProgress();
        // showType goes out as text, so 1 is sent as "1".
        mRequest.getPayDeposit(personId, healthCardId, inPatientNo, serialNo, cardNo, String.valueOf(showType),
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        mView.hideProgress();
                        JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                        // No data object means no deposit to show: the view gets showEmptyUI
                        // instead of a null PayDeposit.
                        if (data == null) {
                            mView.showEmptyUI();
                        } else {
                            mView.getPayDepositSuccess(data.toJavaObject(PayDeposit.class));
                        }
                    }

                    @Override
                    public boolean onFailure(int errorNo, String strMsg) {
                        mView.hideProgress();
                        // The error number is dropped; returning true marks the failure as handled
                        // here.
                        mView.getPayDepositFailure(strMsg);
                        return true;
                    }
                });
    }
}
