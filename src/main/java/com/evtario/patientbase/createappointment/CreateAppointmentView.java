/*
 * Callbacks a booking screen implements: show and hide progress, then either the raw result text
 * or an error message.
 */
package com.evtario.patientbase.createappointment;

public interface CreateAppointmentView {

    void showProgress();

    void hideProgress();

    void createAppointmentFinish(String result);

    void setHttpException(String error);
}
