/*
 * Sends a cancel request for an order id through the video-diagnosis API and reports back to the
 * attached view, turning the API callback into an RxJava Single. No request is sent while no view
 * is attached, and a view detached before the answer arrives gets nothing.
 */
package com.health.patient.videodiagnosis.appointment.order;

import com.evtario.mvp.base.AsyncHttpResponseHandlerUseSingle;
import com.peachvalley.http.VideoDiagnosisApi;

import io.reactivex.Single;

import javax.inject.Inject;

/**
 * Cancels a video-diagnosis appointment; the answer is the appointment in its new state.
 */
public class CancelVDAppointmentPresenter {
    private final VideoDiagnosisApi api;
    private CancelVDAppointmentContract.View view;

    @Inject
    public CancelVDAppointmentPresenter(VideoDiagnosisApi api) {
        this.api = api;
    }

    public void attachViewToPresenter(CancelVDAppointmentContract.View view) {
        this.view = view;
    }

    public void detachViewFromPresenter() {
        view = null;
    }

    public void cancelVDAppointment(boolean showProgress, final String orderId) {
        if (view == null) {
            return;
        }
        if (showProgress) {
            view.showProgress();
        }
        Single.<CancelVDAppointmentResultModel>create(emitter -> api.cancelAppointment(orderId,
                new AsyncHttpResponseHandlerUseSingle<>(emitter, CancelVDAppointmentResultModel.class)))
                .subscribe(model -> {
                    if (view != null) {
                        view.hideProgress();
                        view.handleCancelVDAppointmentResult(model);
                    }
                }, error -> {
                    if (view != null) {
                        view.hideProgress();
                        view.showErrorResponsePrompt(error.getMessage());
                    }
                });
    }
}
