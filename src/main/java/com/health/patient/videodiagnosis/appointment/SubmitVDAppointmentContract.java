/*
 * The callbacks SubmitAppointmentPresenter uses: show and hide progress, an error prompt, and the
 * booking result model.
 */
package com.health.patient.videodiagnosis.appointment;

public interface SubmitVDAppointmentContract {
    interface View {
        void showProgress();

        void hideProgress();

        void showErrorResponsePrompt(String error);

        void handleSubmitAppointmentResult(SubmitVDAppointmentResultModel model);
    }
}
