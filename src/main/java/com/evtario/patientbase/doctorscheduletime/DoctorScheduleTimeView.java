/*
 * Callbacks for loading time slots: progress on and off, the raw slot answer to parse, and an
 * error message.
 */
package com.evtario.patientbase.doctorscheduletime;

public interface DoctorScheduleTimeView {

    void showProgress();

    void hideProgress();

    void refreshScheduleTime(String result);

    void setHttpException(String error);
}
