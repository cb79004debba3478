/*
 * Requests one appointment by order id and redraws the attached view with it, through an RxJava
 * Single fed by the API's response handler. Nothing is requested while no view is attached, and
 * answers that arrive after detachViewFromPresenter are ignored.
 */
package com.health.patient.videodiagnosis.appointment.order;

import com.evtario.mvp.base.AsyncHttpResponseHandlerUseSingle;
import com.peachvalley.http.VideoDiagnosisApi;

import io.reactivex.Single;

import javax.inject.Inject;

/**
 * Loads a video-diagnosis appointment and shows it afresh.
 */
public class VDAppointmentDetailPresenter {
    private final VideoDiagnosisApi api;
    private VDAppointmentDetailContract.View view;

    @Inject
    public VDAppointmentDetailPresenter(VideoDiagnosisApi api) {
        this.api = api;
    }

    public void attachViewToPresenter(VDAppointmentDetailContract.View view) {
        this.view = view;
    }

    public void detachViewFromPresenter() {
        view = null;
    }

    public void getAppointmentDetail(boolean showProgress, final String orderId) {
        if (view == null) {
            return;
        }
        if (showProgress) {
            view.showProgress();
        }
        Single.<VDAppointmentDetailModel>create(emitter -> api.getAppointmentDetail(orderId,
                new AsyncHttpResponseHandlerUseSingle<>(emitter, VDAppointmentDetailModel.class)))
                .subscribe(model -> {
                    if (view != null) {
                        view.hideProgress();
                        // The content view is shown and emptied before the new model is drawn, so
                        // a reload replaces the sections instead of adding to them.
                        view.showContentView();
                        view.clear();
                        view.onGetAppointmentDetailSuccess(model);
                    }
                }, error -> {
                    if (view != null) {
                        view.hideProgress();
                        // A failure switches to the error view without passing any message.
                        view.showErrorResponseView();
                    }
                });
    }
}
