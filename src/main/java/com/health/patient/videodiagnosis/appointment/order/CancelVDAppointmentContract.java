/*
 * Holds the callbacks CancelVDAppointmentPresenter makes on its view around a cancel request and
 * with its result.
 */
package com.health.patient.videodiagnosis.appointment.order;

public interface CancelVDAppointmentContract {
    interface View {
        void showProgress();

        void hideProgress();

        void showErrorResponsePrompt(String error);

        void handleCancelVDAppointmentResult(CancelVDAppointmentResultModel model);
    }
}
