/*
 * Sends one card payment request built from the type, confirm code, payment id and card id, and
 * reports the outcome to the view. Progress is shown before the request and hidden on both
 * outcomes. After that the view gets either the server's raw result or the failure message.
 */
package com.evtario.patientbase.payment;

import android.content.Context;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

/**
 * Pays from the visiting card's balance with the confirm code sent by SMS.
 */
public class PaymentPresenterImpl implements PaymentPresenter {

    private final PaymentView mView;

    private final EvtarioHttpRequestUtil mRequest;

    public PaymentPresenterImpl(PaymentView view, Context context) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void pay(String type, String confirmCode, String paymentId, String cardId) {
        // Unlike the list presenters, there is no flag here, so the indicator appears for every
        // payment attempt.
        mView.showProgress();
        mRequest.payByCard(type, confirmCode, paymentId, cardId, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                mView.hideProgress();
                mView.paymentFinish(result);
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                mView.hideProgress();
                mView.setHttpException(strMsg);
                return true;
            }
        });
    }
}
