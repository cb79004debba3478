/*
 * Screen side of the schedule load: progress, the raw result text and the error message.
 */
package com.evtario.appbase.doctorschedule;

public interface DoctorScheduleView {
    void showProgress();

    void hideProgress();

    void refreshSchedule(String result);

    void setHttpException(String error);
}
