/*
 * Screen callbacks for progress, finished appointments as raw text, and request errors.
 */
package com.evtario.patientbase.hospitalRegisterAppointmentFinishedArray;

public interface RegisterAppointmentFinishedView {

    void showProgress();

    void hideProgress();

    void getAppointmentEnd(String result);

    void setHttpException(String error);
}
