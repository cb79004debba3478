/*
 * Loads the user's registration people and maps the outcome onto the view's states.
 * getRegistrationPeople checks the network first, then requests the list. showPeople turns the
 * answer's data object into a PersonModel and chooses between the error, empty and filled states.
 */
package com.health.patient.registrationpeople.display;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evtario.patientbase.bean.PersonModel;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.Utils;

public class DisplayRegistrationPeoplePresenterImpl implements
        DisplayRegistrationPeopleContract.DisplayRegistrationPeoplePresenter {

    private final DisplayRegistrationPeopleContract.DisplayRegistrationPeopleView mView;
    private final Context mContext;
    private final EvtarioHttpRequestUtil mRequest;

    public DisplayRegistrationPeoplePresenterImpl(DisplayRegistrationPeopleContract.DisplayRegistrationPeopleView view,
                                                  Context context) {
        mView = view;
        mContext = context;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getRegistrationPeople() {
        // With no network the request is never sent and no progress is shown, so there is nothing
        // to hide.
        if (!Utils.isNetworkAvailable(mContext)) {
            mView.showNoInternetView();
            return;
        }
        mView.showProgress();
        mRequest.getRegistrationPeople(new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                mView.hideProgress();
                showPeople(mView, EvtarioHttpRequestUtil.parseDataObject(result));
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                mView.hideProgress();
                // A failed request shows the error view; the server's message is not passed on.
                mView.showErrorResponseView();
                return true;
            }
        });
    }

    /** Shows the people of an answer's data: the error view when there is none, else the list. */
    static void showPeople(DisplayRegistrationPeopleContract.DisplayRegistrationPeopleView view, JSONObject data) {
        PersonModel model = data == null ? null : JSON.toJavaObject(data, PersonModel.class);
        // A null data object, as when the answer has none, leaves the model null and ends in the
        // error view.
        if (model == null) {
            view.showErrorResponseView();
        } else if (model.getPerson_array() == null || model.getPerson_array().isEmpty()) {
            // For an empty or missing person_array the model still goes to refreshUI before the
            // empty view, so the view gets the empty answer's model as well as the empty state.
            view.refreshUI(model);
            view.showEmptyDataView();
        } else {
            view.hidePageNullOrErrorView();
            view.refreshUI(model);
        }
    }
}
