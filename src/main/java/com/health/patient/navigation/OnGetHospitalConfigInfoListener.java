/*
 * Receives a config lookup's raw result or its failure message.
 */
package com.health.patient.navigation;

public interface OnGetHospitalConfigInfoListener {
    void onGetHospitalConfigInfoSuccess(String data);

    void onGetHospitalConfigInfoFailure(String data);
}
