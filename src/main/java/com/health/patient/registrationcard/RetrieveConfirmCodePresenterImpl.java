/*
 * Presenter that requests an SMS confirmation code and reports the raw answer or the error message
 * to the view; one listener serves both request kinds.
 */
package com.health.patient.registrationcard;

import android.content.Context;
import android.text.TextUtils;

import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class RetrieveConfirmCodePresenterImpl implements RetrieveConfirmCodePresenter {

    private final RegistrationCardConfirmCodeSendView mView;
    private final EvtarioHttpRequestUtil mRequest;

    public RetrieveConfirmCodePresenterImpl(RegistrationCardConfirmCodeSendView view, Context context) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void doRetrieveConfirmCode(String mobile, String operation, String cardId) {
        HttpRequestListener listener = new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                mView.dealWithConfirmCodeResult(result);
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                mView.setHttpException(strMsg);
                return true;
            }
        };
        // The card id picks the request: null or empty sends mobile and operation to the
        // verification-code request; otherwise operation and card id go to the card request and
        // mobile is not sent. E.g. cardId "" uses the first, "42" the second.
        if (TextUtils.isEmpty(cardId)) {
            mRequest.sendVerificationCode(mobile, operation, listener);
        } else {
            mRequest.sendCardConfirmCode(operation, cardId, listener);
        }
    }
}
