/*
 * Fetches the prescription hint of an order, or asks for its refund, and reports to the view. Both
 * requests follow the same path: show progress, send the order id, and hide progress on any
 * answer. The response's data object is then parsed into PrescriptionHints through the shared
 * parse method, and the matching success or failure callback is called.
 */
package com.health.patient.payment.prescriptionhints.p;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.health.patient.payment.prescriptionhints.PrescriptionHintsContract;
import com.health.patient.payment.prescriptionhints.m.PrescriptionHints;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class PrescriptionHintsPresenterImpl implements PrescriptionHintsContract.PrescriptionHintsPresenter {

    private final PrescriptionHintsContract.PrescriptionHintsView mView;
    private final EvtarioHttpRequestUtil mRequest;

    public PrescriptionHintsPresenterImpl(Context context, PrescriptionHintsContract.PrescriptionHintsView view) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getPrescriptionHints(String orderId) {
        mView.showProgress();
        mRequest.getPrescriptionHints(orderId, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                mView.hideProgress();
                PrescriptionHints hints = parse(result);
                // A null parse result means the response had no data object; it is reported as a
                // failure with an empty message, so the view never receives a null hint.
                if (hints == null) {
                    mView.getPrescriptionHintsFailure("");
                } else {
                    mView.getPrescriptionHintsSuccess(hints);
                }
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                mView.hideProgress();
                // Transport or server errors pass their message through unchanged.
                mView.getPrescriptionHintsFailure(strMsg);
                return true;
            }
        });
    }

    @Override
    public void refundPrescription(String orderId) {
        mView.showProgress();
        mRequest.refundPrescription(orderId, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                mView.hideProgress();
                PrescriptionHints hints = parse(result);
                if (hints == null) {
                    // Same rule as the hint request: no data object means a refund failure with an
                    // empty message.
                    mView.refundPrescriptionFailure("");
                } else {
                    mView.refundPrescriptionSuccess(hints);
                }
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                mView.hideProgress();
                mView.refundPrescriptionFailure(strMsg);
                return true;
            }
        });
    }

    private static PrescriptionHints parse(String result) {
        JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
        // Returns null instead of throwing when the data object is missing, leaving the decision
        // to each caller.
        return data == null ? null : data.toJavaObject(PrescriptionHints.class);
    }
}
