/*
 * Opens a third-party payment trade on the server and passes the raw answer to the view. Progress
 * is shown before the call and hidden after either outcome. All four arguments go to the request
 * unchanged.
 */
package com.evtario.patientbase.getouttradeno;

import android.content.Context;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

/**
 * The trade the server opens for paying through a third-party channel.
 */
public class GetOutTradeNoPresenterImpl implements GetOutTradeNoPresenter {

    private final GetOutTradeNoView mView;

    private final EvtarioHttpRequestUtil mRequest;

    public GetOutTradeNoPresenterImpl(GetOutTradeNoView view, Context context) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getOutTradeNo(String channel, String type, String paymentId, String cardId) {
        mView.showProgress();
        mRequest.getOutTradeNo(channel, type, paymentId, cardId, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                mView.hideProgress();
                mView.getOutTradeNoFinish(result);
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                mView.hideProgress();
                // Failures go to setTradeHttpException, the view's trade-specific error callback,
                // rather than a generic one.
                mView.setTradeHttpException(strMsg);
                return true;
            }
        });
    }
}
