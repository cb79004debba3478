/*
 * Sends a cancel request for one registration and reports the outcome to an attached view. A view
 * must be attached before cancelAppointmentReg is called, because with no view the request is not
 * sent at all. Detaching the view later causes a pending reply to be dropped.
 */
package com.health.patient.appointmentdetail.cancel;

import android.content.Context;

import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

import javax.inject.Inject;
import javax.inject.Named;

public class CancelAppointmentRegPresenter {
    private final EvtarioHttpRequestUtil request;
    private CancelAppointmentRegContract.View view;

    @Inject
    public CancelAppointmentRegPresenter(@Named("activityContext") Context context) {
        this.request = new EvtarioHttpRequestUtil(context);
    }

    public void attachViewToPresenter(CancelAppointmentRegContract.View view) {
        this.view = view;
    }

    public void detachViewFromPresenter() {
        view = null;
    }

    public void cancelAppointmentReg(boolean showProgress, String appointmentGuid) {
        if (view == null) {
            return;
        }
        request.cancelAppointment(appointmentGuid, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                // The view is checked again here because it may have been detached while the
                // request was in flight.
                if (view != null) {
                    view.onCancelAppointmentRegFinish(result);
                }
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                if (view != null) {
                    view.showErrorResponsePrompt(strMsg);
                }
                // Returns true on failure whether or not a view was still attached.
                return true;
            }
        });
    }
}
