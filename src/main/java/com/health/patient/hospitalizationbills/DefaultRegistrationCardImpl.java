/*
 * Requests the user's default registration card. It shows progress before the call and hides it
 * before passing the raw response string, or the failure message, to the view. Each call to
 * getDefaultRegistrationCard shows progress again and starts a new request.
 */
package com.health.patient.hospitalizationbills;

import android.content.Context;

import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class DefaultRegistrationCardImpl implements DefaultRegistrationCardPresenter {

    private final DefaultRegistrationCardView mView;
    private final EvtarioHttpRequestUtil mRequest;

    public DefaultRegistrationCardImpl(Context context, DefaultRegistrationCardView view) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getDefaultRegistrationCard() {
        mView.showProgress();
        mRequest.getDefaultRegistrationCard(new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                mView.hideProgress();
                mView.refreshDefaultRegistrationCardSuccess(result);
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                mView.hideProgress();
                mView.refreshDefaultRegistrationCardFailure(strMsg);
                // Only strMsg is reported; errorNo is not passed on to the view.
                return true;
            }
        });
    }
}
