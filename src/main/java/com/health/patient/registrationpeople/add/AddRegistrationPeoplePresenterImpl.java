/*
 * Sends the add-person requests through one shared EvtarioHttpRequestUtil. V1 sends typed-in
 * details, and V2 sends a hospital record picked in the merge view. Both route their answers
 * through the same Listener. Each call shows progress first, and the Listener hides it on success
 * or failure. It then offers merge candidates, passes on the people model, or reports the error
 * message.
 */
package com.health.patient.registrationpeople.add;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evtario.patientbase.bean.MergerRegistrationPeopleModel;
import com.evtario.patientbase.bean.PersonModel;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class AddRegistrationPeoplePresenterImpl implements AddRegistrationPeopleContract.AddRegistrationPeoplePresenter {

    private final AddRegistrationPeopleContract.AddRegistrationPeopleView mView;
    private final EvtarioHttpRequestUtil mRequest;

    public AddRegistrationPeoplePresenterImpl(AddRegistrationPeopleContract.AddRegistrationPeopleView view,
                                              Context context) {
        mView = view;
        // One request helper per presenter, built from the given context, serves both add calls.
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void addRegistrationPeopleV1(String name, String gender, String relation, String idCard, String mobile,
                                        String authorityCode, String cardNo, String cardType) {
        mView.showProgress();
        mRequest.addRegistrationPeople(name, gender, relation, idCard, mobile, authorityCode, cardNo, cardType,
                new Listener());
    }

    @Override
    public void addRegistrationPeopleV2(String type, String id, String cardType) {
        mView.showProgress();
        mRequest.addRegistrationPeopleFromRecord(type, id, cardType, new Listener());
    }

    /** A "person_info" answer offers records to merge with; otherwise it is the new people list. */
    private class Listener extends HttpRequestListener {
        @Override
        public void onSuccess(String result) {
            mView.hideProgress();
            JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
            // The answer's data may be null. Then the key check is skipped and the view gets a
            // null model, so gotoRegistrationPeopleActivity must accept null.
            if (data != null && data.containsKey("person_info")) {
                mView.showMergeView(JSON.toJavaObject(data, MergerRegistrationPeopleModel.class));
            } else {
                mView.gotoRegistrationPeopleActivity(data == null ? null : JSON.toJavaObject(data, PersonModel.class));
            }
        }

        @Override
        public boolean onFailure(int errorNo, String strMsg) {
            mView.hideProgress();
            // Only strMsg reaches the view; errorNo is dropped.
            mView.setHttpException(strMsg);
            return true;
        }
    }
}
