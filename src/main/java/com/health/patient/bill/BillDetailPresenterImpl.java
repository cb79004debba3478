/*
 * Loads one bill's detail and hands the view either the raw response string or the error number
 * and message. Progress is shown before the request and hidden in both callbacks before the result
 * is delivered.
 */
package com.health.patient.bill;

import android.content.Context;

import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class BillDetailPresenterImpl implements BillDetailPresenter {

    private final BillDetailView mView;
    private final EvtarioHttpRequestUtil mRequest;

    public BillDetailPresenterImpl(Context context, BillDetailView view) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getBillDetail(String billId) {
        mView.showProgress();
        mRequest.getBillDetail(billId, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                mView.hideProgress();
                mView.updateBillDetailSuccess(result);
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                mView.hideProgress();
                // The request's error number is passed through as the view's statusCode.
                mView.updateBillDetailFail(errorNo, strMsg);
                return true;
            }
        });
    }
}
