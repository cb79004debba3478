/*
 * Holds the department categories, each a Departments with its departments, and an integer
 * showAppointNotice code whose values this class does not interpret.
 */
package com.evtario.patientbase.bean;

import java.util.List;

public class DepartmentModel {

    private List<Departments> department_array;
    private int showAppointNotice;

    public List<Departments> getDepartment_array() {
        return department_array;
    }

    public void setDepartment_array(List<Departments> department_array) {
        this.department_array = department_array;
    }

    public int getShowAppointNotice() {
        return showAppointNotice;
    }

    public void setShowAppointNotice(int showAppointNotice) {
        this.showAppointNotice = showAppointNotice;
    }

}
