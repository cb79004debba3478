/*
 * Asks the server to fetch one person's cards again by person id and hands the resulting people
 * model to the view. Progress is shown before the request and hidden on either outcome. Failures
 * pass the server's message to setHttpException.
 */
package com.health.patient.registrationpeople.refresh;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evtario.patientbase.bean.PersonModel;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class RefreshRegistrationPeoplePresenterImpl implements
        RefreshRegistrationPeopleContract.RefreshRegistrationPeoplePresenter {

    private final RefreshRegistrationPeopleContract.RefreshRegistrationPeopleView mView;
    private final EvtarioHttpRequestUtil mRequest;

    public RefreshRegistrationPeoplePresenterImpl(RefreshRegistrationPeopleContract.RefreshRegistrationPeopleView view,
                                                  Context context) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void refreshRegistrationPeople(String personId) {
        mView.showProgress();
        mRequest.refreshRegistrationPeople(personId, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                mView.hideProgress();
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                // A missing data object gives no callback at all. Progress is hidden, but neither
                // refreshUI nor an error call runs, so the view keeps what it showed before.
                if (data != null) {
                    mView.refreshUI(JSON.toJavaObject(data, PersonModel.class));
                }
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
