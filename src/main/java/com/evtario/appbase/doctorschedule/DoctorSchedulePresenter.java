/*
 * Requests a doctor's schedule; the three-argument form sends no service class.
 */
package com.evtario.appbase.doctorschedule;

public interface DoctorSchedulePresenter {
    void getDoctorSchedule(String doctorGuid, int from, String departmentId);

    void getDoctorSchedule(String doctorGuid, int from, String departmentId, String regServiceClass);
}
