/*
 * Closing notice of a payment detail: a text and a phone number, both kept as plain strings.
 */
package com.health.patient.payment.neimengforest.paymentdetail.bean;

public class PaymentDetailBottomTips {

    private String content;
    private String phone;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
