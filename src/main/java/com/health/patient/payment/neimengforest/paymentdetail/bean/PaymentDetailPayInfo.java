/*
 * Payment data of a payment detail: deal source, order id, cost and card id, all strings, with no
 * logic beyond getters and setters.
 */
package com.health.patient.payment.neimengforest.paymentdetail.bean;

public class PaymentDetailPayInfo {

    private String dealSrc;
    /**
     * Order id of the payment; the refund button carries one of its own.
     */
    private String orderId;
    private String cost;
    private String cardId;

    public String getDealSrc() {
        return dealSrc;
    }

    public void setDealSrc(String dealSrc) {
        this.dealSrc = dealSrc;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }
}
