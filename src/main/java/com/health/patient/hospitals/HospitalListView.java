/*
 * Screen side of the hospital list: progress, error message and raw response data.
 */
package com.health.patient.hospitals;

public interface HospitalListView {
    void showProgress();

    void hideProgress();

    void setHttpException(String errorCode);

    void refreshHospitals(String data);
}
