/*
 * Requests the time slots of one schedule, identified by infoId.
 */
package com.evtario.patientbase.doctorscheduletime;

public interface DoctorScheduleTimePresenter {

    void getDoctorScheduleTime(String infoId);
}
