package com.evtario.patientbase.departmentdoctorforsameday;

import com.evtario.patientbase.departmentdoctorforappointment.DepartmentDoctorForAppointmentView;

/**
 * A screen listing the doctors that take same-day registrations; it gets the same answers as the appointment list.
 */
public interface DepartmentDoctorForSameDayAppointmentView extends DepartmentDoctorForAppointmentView {

}
