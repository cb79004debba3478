/*
 * Starts a card payment from type, confirm code, payment id and card.
 */
package com.evtario.patientbase.payment;

public interface PaymentPresenter {

    void pay(String type, String confirmCode, String paymentId, String cardId);
}
