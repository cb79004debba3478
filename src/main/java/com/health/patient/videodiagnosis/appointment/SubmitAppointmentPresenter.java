/*
 * Expects calls in the order attach, submit, detach. submitAppointment does nothing without an
 * attached view. Otherwise it checks the booking data, wraps the callback-style api call in an
 * RxJava Single, and routes the model or the error back to the view. The view is checked again in
 * each callback, so a detach while the request is in flight discards the result.
 */
package com.health.patient.videodiagnosis.appointment;

import com.evtario.mvp.base.AsyncHttpResponseHandlerUseSingle;
import com.peachvalley.http.VideoDiagnosisApi;

import io.reactivex.Single;

import javax.inject.Inject;

/**
 * Books the video diagnosis gathered in a VDAppointmentData: its doctor, time and person.
 */
public class SubmitAppointmentPresenter {
    private final VideoDiagnosisApi api;
    private SubmitVDAppointmentContract.View view;

    @Inject
    public SubmitAppointmentPresenter(VideoDiagnosisApi api) {
        this.api = api;
    }

    public void attachViewToPresenter(SubmitVDAppointmentContract.View view) {
        this.view = view;
    }

    public void detachViewFromPresenter() {
        view = null;
    }

    public void submitAppointment(boolean showProgress, VDAppointmentData data) {
        if (view == null) {
            return;
        }
        // If data, doctor, time or person is null, the method stops here with a fixed prompt and
        // never shows progress.
        if (data == null || data.getDoctorInfo() == null || data.getAppointmentTime() == null
                || data.getTreatPeopleInfo() == null) {
            view.showErrorResponsePrompt("预约信息不完整");
            return;
        }
        final String doctorGuid = data.getDoctorInfo().getDoctor_guid();
        final String scheduleId = data.getAppointmentTime().getScheduleId();
        final String personId = data.getTreatPeopleInfo().getPerson_id();
        if (showProgress) {
            view.showProgress();
        }
        // Single.create runs the api call when subscribe is called below; the handler is given the
        // emitter and the result class to emit.
        Single.<SubmitVDAppointmentResultModel>create(emitter -> api.submitAppointment(doctorGuid, scheduleId, personId,
                new AsyncHttpResponseHandlerUseSingle<>(emitter, SubmitVDAppointmentResultModel.class)))
                .subscribe(model -> {
                    if (view != null) {
                        view.hideProgress();
                        view.handleSubmitAppointmentResult(model);
                    }
                }, error -> {
                    // Errors hide progress and show the throwable's message; when no view is
                    // attached, both outcomes are dropped.
                    if (view != null) {
                        view.hideProgress();
                        view.showErrorResponsePrompt(error.getMessage());
                    }
                });
    }
}
