/*
 * Queries the bill status for a card and health card, showing progress before the request and
 * hiding it in both callbacks. The raw response goes to getVisitorStatusSuccess, and the error
 * number and message go to getVisitorStatusFailure.
 */
package com.health.patient.bill;

import android.content.Context;

import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class BillStatusPresenterImpl implements BillStatusPresenter {

    private final BillStatusView mView;
    private final EvtarioHttpRequestUtil mRequest;

    public BillStatusPresenterImpl(Context context, BillStatusView view) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getBillStatus(String cardId, String healthCardId) {
        mView.showProgress();
        mRequest.getBillStatus(cardId, healthCardId, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                mView.hideProgress();
                mView.getVisitorStatusSuccess(result);
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                mView.hideProgress();
                // The error number arrives as the view's type parameter.
                mView.getVisitorStatusFailure(errorNo, strMsg);
                return true;
            }
        });
    }
}
