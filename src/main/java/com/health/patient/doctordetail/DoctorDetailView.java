package com.health.patient.doctordetail;

/**
 * What the doctor detail screen does for DoctorDetailPresenterImpl.
 */
public interface DoctorDetailView {
    void showProgress();

    void hideProgress();

    /** The answer of the doctor call; "data" is the DoctorInfo. */
    void refreshDoctor(String result);

    /**
     * Gets the failed request's message.
     */
    void setHttpException(String msg);
}
