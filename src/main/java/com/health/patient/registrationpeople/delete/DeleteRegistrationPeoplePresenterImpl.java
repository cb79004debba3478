/*
 * Sends the comma-separated card ids to be deleted and reports back to the view. Progress is shown
 * before the request and hidden on either outcome. The view then gets the people model parsed from
 * the answer, or the server's error message.
 */
package com.health.patient.registrationpeople.delete;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evtario.patientbase.bean.PersonModel;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class DeleteRegistrationPeoplePresenterImpl implements
        DeleteRegistrationPeopleContract.DeleteRegistrationPeoplePresenter {

    private final DeleteRegistrationPeopleContract.DeleteRegistrationPeopleView mView;
    private final EvtarioHttpRequestUtil mRequest;

    public DeleteRegistrationPeoplePresenterImpl(DeleteRegistrationPeopleContract.DeleteRegistrationPeopleView view,
                                                 Context context) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void deleteRegistrationPeople(String cardIds) {
        mView.showProgress();
        mRequest.deleteRegistrationCards(cardIds, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                mView.hideProgress();
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                // When the answer carries no data object, onDeleteCardsSuccess still runs but with
                // null, so the view must handle a null model.
                mView.onDeleteCardsSuccess(data == null ? null : JSON.toJavaObject(data, PersonModel.class));
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                mView.hideProgress();
                // Only strMsg reaches the view; errorNo is dropped.
                mView.setHttpException(strMsg);
                return true;
            }
        });
    }
}
