/*
 * Receives a position lookup's raw result or its failure message.
 */
package com.health.patient.navigation;

public interface OnGetHospitalPositionFinishedListener {
    void onGetHospitalPositionSuccess(String result);

    void onGetHospitalPositionFailure(String error);
}
