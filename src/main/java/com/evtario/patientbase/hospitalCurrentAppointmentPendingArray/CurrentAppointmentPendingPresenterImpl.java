/*
 * Fetches the coming same-day registrations and gives the server's raw text to the view's
 * getCurrentAppointmentEnd. Progress is shown only when the caller asks. The listener hides it
 * again on both success and failure before it passes on either the result or the failure message.
 */
package com.evtario.patientbase.hospitalCurrentAppointmentPendingArray;

import android.content.Context;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

/**
 * The patient's coming same-day registrations.
 */
public class CurrentAppointmentPendingPresenterImpl implements CurrentAppointmentPendingPresenter {

    private final CurrentAppointmentPendingView mView;

    private final EvtarioHttpRequestUtil mRequest;

    public CurrentAppointmentPendingPresenterImpl(CurrentAppointmentPendingView view, Context context) {
        mView = view;
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void hospitalRegisterAppointmentPendingArray(final boolean showProgress) {
        if (showProgress) {
            mView.showProgress();
        }
        // The list type "pending" is the only thing that tells this request apart from the
        // finished one, which calls the same getCurrentAppointmentArray.
        mRequest.getCurrentAppointmentArray("pending", new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                mView.hideProgress();
                mView.getCurrentAppointmentEnd(result);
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
