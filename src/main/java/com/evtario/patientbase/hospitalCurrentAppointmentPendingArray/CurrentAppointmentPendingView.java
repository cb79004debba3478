/*
 * Screen callbacks for progress, coming same-day registrations as raw text, and request errors.
 */
package com.evtario.patientbase.hospitalCurrentAppointmentPendingArray;

public interface CurrentAppointmentPendingView {

    void showProgress();

    void hideProgress();

    void getCurrentAppointmentEnd(String result);

    void setHttpException(String error);
}
