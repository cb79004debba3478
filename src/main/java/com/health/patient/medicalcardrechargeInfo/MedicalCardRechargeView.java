/*
 * Screen side of the card balance page: progress, raw response, or error code and message.
 */
package com.health.patient.medicalcardrechargeInfo;

public interface MedicalCardRechargeView {
    void showProgress();

    void hideProgress();

    void getMedicalCardSuccess(String result);

    void getMedicalCardFailure(int errorCode, String errorMsg);
}
