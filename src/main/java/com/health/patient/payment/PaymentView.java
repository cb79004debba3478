/*
 * Callbacks that the payment list presenter drives around each list request.
 */
package com.health.patient.payment;

public interface PaymentView {

    void showProgress();

    void hideProgress();

    void updatePaymentSuccess(String result);

    void updatePaymentFail(int type, String error);
}
