/*
 * Holds a department's introduction text, its doctors as DoctorInfo entries and a switch for
 * showing appointments; each value is returned as set, or null or false when never set.
 */
package com.evtario.patientbase.bean;

import java.util.List;

public class DepartmentDetail {

    private String dept_introduction;
    private List<DoctorInfo> doctor_list;
    private boolean showAppointment;

    public String getDept_introduction() {
        return dept_introduction;
    }

    public void setDept_introduction(String dept_introduction) {
        this.dept_introduction = dept_introduction;
    }

    public List<DoctorInfo> getDoctor_list() {
        return doctor_list;
    }

    public void setDoctor_list(List<DoctorInfo> doctor_list) {
        this.doctor_list = doctor_list;
    }

    public boolean isShowAppointment() {
        return showAppointment;
    }

    public void setShowAppointment(boolean showAppointment) {
        this.showAppointment = showAppointment;
    }

}
