/*
 * Refund button of a paid payment: its caption, the amount to refund and the order id it refers
 * to.
 */
package com.health.patient.payment.neimengforest.paymentdetail.bean;

public class PaymentDetailRefundBtn {

    private String cost;
    private String text;
    private String orderId;

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
