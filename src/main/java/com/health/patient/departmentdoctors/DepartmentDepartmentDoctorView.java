package com.health.patient.departmentdoctors;

public interface DepartmentDepartmentDoctorView {
    void showProgress();

    void hideProgress();

    /**
     * Called instead of refreshDepartmentDcotors when the request fails.
     */
    void setHttpException(String error);

    /** The doctors of one department; "data.doctor_array". */
    void refreshDepartmentDcotors(String result);
}
