/*
 * Presenter that asks the server for a person's hospital state. On success it reads the data
 * object's state, card_id and prompt fields to choose between opening the questionnaire and
 * showing a prompt; a failure shows the server message.
 */
package com.health.patient.query.questionnaire;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

/**
 * Whether a visiting person may fill in the inpatient questionnaire: only after a stay in hospital
 * (state "1"); otherwise the server's prompt is shown.
 */
public class GetHospitalStatePresenterImpl implements GetHospitalStateContract.Presenter {

    private final GetHospitalStateContract.View mView;
    private final EvtarioHttpRequestUtil mRequest;

    public GetHospitalStatePresenterImpl(GetHospitalStateContract.View view, Context context) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getHospitalState(String personId) {
        mView.showProgress();
        mRequest.getHospitalState(personId, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                // An inactive view gets no calls, so its progress indicator is left as it is.
                if (!mView.isActive()) {
                    return;
                }
                mView.hideProgress();
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                // Comparing from the literal also handles a missing state; e.g.
                // {"state":"0","prompt":"..."} or no state at all both take the prompt branch.
                if (data != null && "1".equals(data.getString("state"))) {
                    mView.startHospitalQuestionnaire(data.getString("card_id"));
                } else {
                    // With no data object the dialog gets an empty message rather than null.
                    mView.showPromptDialog(data == null ? "" : data.getString("prompt"));
                }
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                // Unlike success, failure still returns true when the view is inactive.
                if (mView.isActive()) {
                    mView.hideProgress();
                    mView.showPromptDialog(strMsg);
                }
                return true;
            }
        });
    }
}
