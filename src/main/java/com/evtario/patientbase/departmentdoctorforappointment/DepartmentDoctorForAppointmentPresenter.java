/*
 * Requests the doctors of a department and sub-department that have schedules, optionally on one
 * date, with a flag for showing progress.
 */
package com.evtario.patientbase.departmentdoctorforappointment;

public interface DepartmentDoctorForAppointmentPresenter {

    void hospitalDepartmentDoctorArrayFilterBySchedule(int type, String departmentId, String subDepartmentId,
                                                        String date, boolean showProgress);
}
