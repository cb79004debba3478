package com.health.patient.medicalcardrechargeInfo;

public interface MedicalCardRechargePresenter {
    /** @param cardId the card, or null for the user's default card */
    void getMedicalCardRecharge(String cardId);
}
