/*
 * Screen callbacks for progress, coming appointments as raw text, and request errors.
 */
package com.evtario.patientbase.hospitalRegisterAppointmentPendingArray;

public interface RegisterAppointmentPendingView {

    void showProgress();

    void hideProgress();

    void getAppointmentEnd(String result);

    void setHttpException(String error);
}
