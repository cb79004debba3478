/*
 * Adapts the HTTP helper's callback to the mvp listener for a drug order search by mobile number.
 * A success passes on the raw answer and a failure passes on only the message.
 */
package com.health.patient.mydrugorder.v2.search;

import android.content.Context;

import com.evtario.mvp.base.NetworkRequestListener;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class SearchDrugOrdersInteractorImpl implements SearchDrugOrdersContract.Interactor {

    private final EvtarioHttpRequestUtil mRequest;

    public SearchDrugOrdersInteractorImpl(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void searchDrugOrders(String mobile, int pageIndex, int pageSize, final NetworkRequestListener listener) {
        mRequest.searchDrugOrders(mobile, pageIndex, pageSize, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                listener.onSuccess(result);
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                // The error number is dropped; only the message reaches the listener.
                listener.onFailure(strMsg);
                return true;
            }
        });
    }
}
