/*
 * Pay button of an unpaid payment: its caption and its cost, kept as a string rather than a
 * number.
 */
package com.health.patient.payment.neimengforest.paymentdetail.bean;

public class PaymentDetailPayBtn {

    private String cost;
    private String text;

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
}
