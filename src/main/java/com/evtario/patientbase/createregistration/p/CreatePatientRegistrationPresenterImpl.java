/*
 * Asks the server to register the patient for a schedule entry with the chosen card and health
 * card, then turns the answer into an Order for the view. Progress is shown before the request and
 * hidden first on both paths, so the indicator is gone before the success or failure callback
 * runs.
 */
package com.evtario.patientbase.createregistration.p;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.evtario.patientbase.bean.Order;
import com.evtario.patientbase.createregistration.CreatePatientRegistrationContract;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class CreatePatientRegistrationPresenterImpl implements CreatePatientRegistrationContract.CreatePatientRegistrationPresenter {

    private final CreatePatientRegistrationContract.CreatePatientRegistrationView mView;

    private final EvtarioHttpRequestUtil mRequest;

    public CreatePatientRegistrationPresenterImpl(CreatePatientRegistrationContract.CreatePatientRegistrationView view,
                                                  Context context) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    /**
     * The answer's "data" is the order; an answer without one counts as a failure.
     */
    @Override
    public void createPatientRegistration(String infoId, String cardId, String healthCardId) {
        mView.showProgress();
        mRequest.createPatientRegistration(infoId, cardId, healthCardId, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                mView.hideProgress();
                // A null data object is treated like a missing order rather than converted.
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                Order order = data == null ? null : data.toJavaObject(Order.class);
                if (order == null) {
                    // The failure callback gets the whole raw response as its error text, since no
                    // message was extracted from it.
                    mView.getCreatePatientRegistrationFailure(result);
                } else {
                    mView.getCreatePatientRegistrationSuccess(order);
                }
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                mView.hideProgress();
                mView.getCreatePatientRegistrationFailure(strMsg);
                // Returns true on every failure, after the view has the message.
                return true;
            }
        });
    }
}
