/*
 * Loads one payment's detail by id and reports to the contract view, turning the response's data
 * object into a PaymentDetail with fastjson.
 */
package com.health.patient.payment.neimengforest.paymentdetail;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.health.patient.payment.neimengforest.paymentdetail.bean.PaymentDetail;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class Presenter {

    private final PaymentDetailContract.View mView;
    private final EvtarioHttpRequestUtil mRequest;

    public Presenter(Context context, PaymentDetailContract.View view) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    public void getPaymentDetail(String paymentId) {
        // Progress is always shown here and is hidden again on both success and failure.
        mView.showProgress();
        mRequest.getPaymentDetail(paymentId, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                mView.hideProgress();
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                // A response without a usable data object is reported as a failure with an empty
                // message, never as success with null.
                if (data == null) {
                    mView.onGetPaymentDetailFailure("");
                } else {
                    // fastjson fills the bean by matching response keys to its properties.
                    mView.onGetPaymentDetailSuccess(data.toJavaObject(PaymentDetail.class));
                }
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                mView.hideProgress();
                mView.onGetPaymentDetailFailure(strMsg);
                return true;
            }
        });
    }
}
