/*
 * Callbacks for loading a default card: progress on and off, the raw answer, and an error message.
 */
package com.evtario.patientbase.getdefaultcard;

public interface GetAppointmentDefaultCardView {

    void showProgress();

    void hideProgress();

    void getDefaultAppointmentFinish(String result);

    void setHttpException(String error);
}
