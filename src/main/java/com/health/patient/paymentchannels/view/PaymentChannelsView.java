/*
 * Callbacks a payment channels refresh drives: progress, then result or error.
 */
package com.health.patient.paymentchannels.view;

public interface PaymentChannelsView {

    void showProgress();

    void hideProgress();

    void refreshPaymentChannelsSuccess(String result);

    void refreshPaymentChannelsFailure(String error);
}
