/*
 * Requests a payment trade number for a channel, type, payment and card.
 */
package com.evtario.patientbase.getouttradeno;

public interface GetOutTradeNoPresenter {

    void getOutTradeNo(String channel, String type, String paymentId, String cardId);
}
