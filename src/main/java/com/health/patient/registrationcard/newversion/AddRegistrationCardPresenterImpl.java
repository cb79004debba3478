/*
 * Presenter that submits a new registration card with all form fields in one request. On success
 * it passes the server's answer to the view; on failure it hides progress and reports the message.
 */
package com.health.patient.registrationcard.newversion;

import android.content.Context;

import com.health.patient.registrationcard.AddRegistrationCardPresenter;
import com.health.patient.registrationcard.AddRegistrationCardView;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class AddRegistrationCardPresenterImpl implements AddRegistrationCardPresenter {

    private final AddRegistrationCardView mView;
    private final EvtarioHttpRequestUtil mRequest;

    public AddRegistrationCardPresenterImpl(AddRegistrationCardView view, Context context) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void addRegistrationCard(String hospitalGuid, String name, String idCard, String gender, String mobile,
                                    String cardId, String authorityCode, String hisCardNo, String relation,
                                    String cardType) {
        // No progress is shown here, and the request helper is the one created once in the
        // constructor.
        mRequest.addRegistrationCardV2(hospitalGuid, name, idCard, gender, mobile, cardId, authorityCode, hisCardNo,
                relation, cardType, new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        // On success only dealWithAddResult is called; ending the progress is left
                        // to the view.
                        mView.dealWithAddResult(result);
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
