/*
 * Screen callbacks for progress, payment result and request errors.
 */
package com.evtario.patientbase.payment;

public interface PaymentView {

    void showProgress();

    void hideProgress();

    void paymentFinish(String result);

    void setHttpException(String error);
}
