/*
 * Presenter that fetches the exams an inpatient may book from card, hospital number, serial
 * number, phone and query type. On success it opens the appointment screen with the raw answer; on
 * failure the server's message goes into a dialog.
 */
package com.health.patient.query.check;

import android.content.Context;

import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class GetInpatientExamInfoPresenterImpl implements InpatientAppoinmentExamContact.GetInpatientExamInfoPresenter {

    private final InpatientAppoinmentExamContact.InpatientAppoinmentView mView;
    private final EvtarioHttpRequestUtil mRequest;

    public GetInpatientExamInfoPresenterImpl(Context context, InpatientAppoinmentExamContact.InpatientAppoinmentView view) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getInpatientExamInfo(String cardId, String hospitalNumber, String serialNumber, String phoneNumber,
                                     String queryType) {
        // Progress is shown for every call and hidden in both callbacks before anything else
        // reaches the view.
        mView.showProgress();
        mRequest.getInpatientExamInfo(cardId, hospitalNumber, serialNumber, phoneNumber, queryType,
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        // No finishing check is made here, so the view must accept calls whenever
                        // the answer arrives.
                        mView.hideProgress();
                        mView.navigateToInpatientAppointmentActivity(result);
                    }

                    @Override
                    public boolean onFailure(int errorNo, String strMsg) {
                        mView.hideProgress();
                        mView.showPromptDialog(strMsg);
                        return true;
                    }
                });
    }
}
