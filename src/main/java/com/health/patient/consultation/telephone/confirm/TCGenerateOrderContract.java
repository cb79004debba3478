/*
 * What the order-creating screen shows: progress, a failure message, or the created order's
 * result.
 */
package com.health.patient.consultation.telephone.confirm;

public interface TCGenerateOrderContract {
    interface View {
        void showProgress();

        void hideProgress();

        void showErrorResponsePrompt(String error);

        void onGenerateOrderSuccess(GenerateOrderResultModel model);
    }
}
