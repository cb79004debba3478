/*
 * Turns a payment request into view calls: getPayment shows progress, hands all six values to the
 * HTTP helper, and each outcome hides progress before reporting, so the view's callback may start
 * another request with its own progress.
 */
package com.health.patient.newpayment.p;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.health.patient.newpayment.PaymentContract;
import com.health.patient.newpayment.m.Payment;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class PaymentPresenterImpl implements PaymentContract.PaymentPresenter {

    private final PaymentContract.PaymentView mView;
    private final EvtarioHttpRequestUtil mRequest;

    public PaymentPresenterImpl(Context context, PaymentContract.PaymentView view) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getPayment(String orderId, String channelId, String channelType, String dealSrc, String cost,
                           String confirmCode) {
        mView.showProgress();
        mRequest.getPayment(orderId, channelId, channelType, dealSrc, cost, confirmCode, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                mView.hideProgress();
                // A missing data object is passed on as a null Payment, so getPaymentSuccess must
                // accept null.
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                mView.getPaymentSuccess(data == null ? null : data.toJavaObject(Payment.class));
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                mView.hideProgress();
                mView.getPaymentFailure(errorNo, strMsg);
                // Returning true marks the failure as dealt with here, unlike the false returned
                // where the HTTP layer is left to show the message.
                return true;
            }
        });
    }
}
