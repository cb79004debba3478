/*
 * Sends the trade number, result status and total fee to the server and gives its answer to the
 * view. Progress is shown for the whole request and hidden on both outcomes. Then either the raw
 * result goes to thirdPartyPayFinish or the failure message goes to setHttpException.
 */
package com.evtario.patientbase.thirdpartypay;

import android.content.Context;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

/**
 * Reports the channel's pay result to the server, which answers whether the trade is paid.
 */
public class ThirdPartyPayPresenterImpl implements ThirdPartyPayPresenter {

    private final ThirdPartyPayView mView;

    private final EvtarioHttpRequestUtil mRequest;

    public ThirdPartyPayPresenterImpl(ThirdPartyPayView view, Context context) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void thirdPartyPay(String outTradeNo, String resultStatus, String totalFee) {
        mView.showProgress();
        // The three values are passed on as given, with no check here for null or empty text.
        mRequest.reportThirdPartyPayResult(outTradeNo, resultStatus, totalFee, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                mView.hideProgress();
                mView.thirdPartyPayFinish(result);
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
