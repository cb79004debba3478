/*
 * Asks for one department's doctors, optionally showing progress while waiting.
 */
package com.health.patient.departmentdoctors;

public interface DepartmentDoctorListPresenter {
    void getDepartmentDoctorArray(String departmentId, boolean showProgress);
}
