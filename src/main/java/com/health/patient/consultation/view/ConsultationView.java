package com.health.patient.consultation.view;

public interface ConsultationView {
    void showProgress();

    void hideProgress();

    /**
     * @param result the whole response of one page of consultation doctors
     */
    void refreshBISuccess(String result);

    void refreshBIFailure(String resultMessage);
}
