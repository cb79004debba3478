/*
 * Asks the server whether an order was paid and hands the parsed outcome to the result screen.
 * Both public getters go through request and differ only in the version string "1" or "2" sent
 * along. One cancel flag is shared by all requests: request clears it, cancel sets it, and each
 * callback checks it first, so an answer arriving after cancel does not touch the view at all.
 */
package com.health.patient.paymentresult.p;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.health.patient.paymentresult.PaymentResultContract;
import com.health.patient.paymentresult.m.PaymentSuccess;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class PaymentResultPresenterImpl implements PaymentResultContract.PaymentResultPresenter {

    private final PaymentResultContract.PaymentResultView mView;
    private final EvtarioHttpRequestUtil mRequest;
    private boolean mCancelled;

    public PaymentResultPresenterImpl(PaymentResultContract.PaymentResultView view, Context context) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getPaymentResult(String orderId, String dealSrc, String channelType, String cost, String payStatus) {
        request("1", orderId, dealSrc, channelType, cost, payStatus);
    }

    @Override
    public void getPaymentResultV2(String orderId, String dealSrc, String channelType, String cost, String payStatus) {
        request("2", orderId, dealSrc, channelType, cost, payStatus);
    }

    @Override
    public void cancel() {
        mCancelled = true;
    }

    private void request(String version, String orderId, String dealSrc, String channelType, String cost,
                         String payStatus) {
        // Reset so that a cancel of an earlier request does not silence this one.
        mCancelled = false;
        mView.showProgress();
        mRequest.getPaymentResult(version, orderId, dealSrc, channelType, cost, payStatus, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                // Progress is not hidden here; nothing reaches the view after cancel.
                if (mCancelled) {
                    return;
                }
                mView.hideProgress();
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                // A missing data object counts as a failure, reported with an empty message.
                if (data == null) {
                    mView.getPaymentResultFailure("");
                } else {
                    mView.getPaymentResultSuccess(data.toJavaObject(PaymentSuccess.class));
                }
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                if (mCancelled) {
                    return true;
                }
                mView.hideProgress();
                mView.getPaymentResultFailure(strMsg);
                return true;
            }
        });
    }
}
