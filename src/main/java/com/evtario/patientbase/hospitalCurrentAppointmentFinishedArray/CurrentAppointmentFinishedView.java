/*
 * Screen callbacks for progress, finished same-day registrations as raw text, and request errors.
 */
package com.evtario.patientbase.hospitalCurrentAppointmentFinishedArray;

public interface CurrentAppointmentFinishedView {

    void showProgress();

    void hideProgress();

    void getCurrentAppointmentFinished(String result);

    void setHttpException(String error);
}
