/*
 * View callbacks for cancelling a registration: the server result on success, or an error message
 * on failure.
 */
package com.health.patient.appointmentdetail.cancel;

/**
 * Cancels a registration.
 */
public interface CancelAppointmentRegContract {
    interface View {
        void showErrorResponsePrompt(String error);

        void onCancelAppointmentRegFinish(String result);
    }
}
