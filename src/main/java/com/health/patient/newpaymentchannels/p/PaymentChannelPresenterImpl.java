/*
 * Fetches the payment channels for an order: getPaymentChannel shows progress, sends deal source,
 * order id and card id to the HTTP helper, and on either outcome hides progress before calling the
 * view.
 */
package com.health.patient.newpaymentchannels.p;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.health.patient.newpaymentchannels.PaymentChannelContract;
import com.health.patient.newpaymentchannels.m.ChannelList;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class PaymentChannelPresenterImpl implements PaymentChannelContract.PaymentChannelPresenter {

    private final PaymentChannelContract.PaymentChannelView mView;
    private final EvtarioHttpRequestUtil mRequest;

    public PaymentChannelPresenterImpl(Context context, PaymentChannelContract.PaymentChannelView view) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getPaymentChannel(String dealSrc, String orderId, String cardId) {
        mView.showProgress();
        mRequest.getPaymentChannels(dealSrc, orderId, cardId, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                mView.hideProgress();
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                // When the response has no data object the view gets a null ChannelList rather
                // than an empty one.
                mView.getPaymentChannelSuccess(data == null ? null : data.toJavaObject(ChannelList.class));
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                mView.hideProgress();
                // Only the message reaches the view and the error number is dropped; returning
                // true marks the failure as handled here.
                mView.getPaymentChannelFailure(strMsg);
                return true;
            }
        });
    }
}
