package com.health.patient.doctors.followhospital;

/**
 * The screen listing doctors of followed hospitals.
 */
public interface DoctorListFollowHosView {
    void showProgress();

    void hideProgress();

    void setHttpException(String error);

    /** A page of the doctors of the followed hospitals; "data.doctor_array". */
    void refreshDcotors(String result);
}
