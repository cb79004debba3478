/*
 * Fetches the finished same-day registrations and gives the server's raw text to the view. The
 * view is shown a progress indicator only when asked. Then one request with the list type
 * "finished" goes through EvtarioHttpRequestUtil. Its listener hides progress on both outcomes and
 * passes on either the result or the failure message.
 */
package com.evtario.patientbase.hospitalCurrentAppointmentFinishedArray;

import android.content.Context;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

/**
 * The patient's visited or past same-day registrations.
 */
public class CurrentAppointmentFinishedPresenterImpl implements CurrentAppointmentFinishedPresenter {

    private final CurrentAppointmentFinishedView mView;

    private final EvtarioHttpRequestUtil mRequest;

    public CurrentAppointmentFinishedPresenterImpl(CurrentAppointmentFinishedView view, Context context) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void hospitalRegisterAppointmentFinishedArray(final boolean showProgress) {
        if (showProgress) {
            mView.showProgress();
        }
        mRequest.getCurrentAppointmentArray("finished", new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                // Hiding runs even when showProgress was false, so the view's hideProgress must
                // accept a call that had no matching showProgress.
                mView.hideProgress();
                mView.getCurrentAppointmentFinished(result);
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
