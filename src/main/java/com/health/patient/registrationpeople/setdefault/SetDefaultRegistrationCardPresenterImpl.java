/*
 * Sends the chosen card id to become the default and reports back. Progress is shown before the
 * request and hidden on either outcome. The view then gets the parsed people model, or the
 * server's error message.
 */
package com.health.patient.registrationpeople.setdefault;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evtario.patientbase.bean.PersonModel;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class SetDefaultRegistrationCardPresenterImpl implements
        SetDefaultRegistrationCardContract.SetDefaultRegistrationCardPresenter {

    private final SetDefaultRegistrationCardContract.SetDefaultRegistrationCardView mView;
    private final EvtarioHttpRequestUtil mRequest;

    public SetDefaultRegistrationCardPresenterImpl(SetDefaultRegistrationCardContract.SetDefaultRegistrationCardView view,
                                                 Context context) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void setDefaultRegistrationCard(String cardId) {
        mView.showProgress();
        mRequest.setDefaultRegistrationCard(cardId, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                mView.hideProgress();
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                // An answer without a data object still counts as success and passes null to
                // onSetDefaultCardSuccess.
                mView.onSetDefaultCardSuccess(data == null ? null : JSON.toJavaObject(data, PersonModel.class));
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                mView.hideProgress();
                // errorNo is dropped; only the message reaches the view.
                mView.setHttpException(strMsg);
                return true;
            }
        });
    }
}
