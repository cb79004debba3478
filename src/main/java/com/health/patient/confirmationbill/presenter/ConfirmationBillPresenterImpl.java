/*
 * Fetches a consultation bill and passes the raw response string to ConfirmationBillView, which
 * does the parsing. The two-argument form calls the three-argument one with a null consult type.
 * Progress always shows before the request and is hidden before either callback reports.
 */
package com.health.patient.confirmationbill.presenter;

import android.content.Context;

import com.health.patient.confirmationbill.view.ConfirmationBillView;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class ConfirmationBillPresenterImpl implements ConfirmationBillPresenter {

    private final ConfirmationBillView mView;
    private final EvtarioHttpRequestUtil mRequest;

    public ConfirmationBillPresenterImpl(Context context, ConfirmationBillView view) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getConfirmationBill(String orderId, String doctorGuid) {
        // Here null means no consult type, and it is passed to the request unchanged.
        getConfirmationBill(orderId, doctorGuid, null);
    }

    @Override
    public void getConfirmationBill(String orderId, String doctorGuid, String consultType) {
        mView.showProgress();
        mRequest.getConfirmationBill(orderId, doctorGuid, consultType, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                mView.hideProgress();
                mView.refreshConfirmationBillSuccess(result);
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                mView.hideProgress();
                mView.refreshConfirmationBillFailure(strMsg);
                return true;
            }
        });
    }
}
