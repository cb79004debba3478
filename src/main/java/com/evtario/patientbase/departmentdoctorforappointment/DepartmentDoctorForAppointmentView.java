/*
 * Callbacks the department doctor list screen gets from its presenter: progress on and off, the
 * raw doctor answer, an error message, and whether the screen is closing.
 */
package com.evtario.patientbase.departmentdoctorforappointment;

public interface DepartmentDoctorForAppointmentView {

    void showProgress();

    void hideProgress();

    void getDoctorEnd(String result);

    void setHttpException(String error);

    boolean isFinishing();
}
