/*
 * Loads a page of bills for a card and health card and passes the raw response or the error to
 * BillView. The progress indicator is shown only when requested, but it is hidden in both
 * callbacks.
 */
package com.health.patient.bill;

import android.content.Context;

import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class MyBillPresenterImpl implements MyBillPresenter {

    private final BillView mView;
    private final EvtarioHttpRequestUtil mRequest;

    public MyBillPresenterImpl(Context context, BillView view) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getMyBill(String cardId, String healthCardId, String type, String page, String pageSize,
                          boolean showProgress) {
        if (showProgress) {
            mView.showProgress();
        }
        // page and pageSize must be decimal integer strings; anything else throws
        // NumberFormatException here, before any request is sent.
        mRequest.getMyBill(cardId, healthCardId, type, Integer.parseInt(page), Integer.parseInt(pageSize),
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        mView.hideProgress();
                        mView.updateBillSuccess(result);
                    }

                    @Override
                    public boolean onFailure(int errorNo, String strMsg) {
                        mView.hideProgress();
                        mView.updateBillFail(errorNo, strMsg);
                        return true;
                    }
                });
    }
}
