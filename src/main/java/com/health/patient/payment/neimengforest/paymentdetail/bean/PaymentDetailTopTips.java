/*
 * Opening notice of a payment detail: a text content and a url, both strings taken straight from
 * the response.
 */
package com.health.patient.payment.neimengforest.paymentdetail.bean;

public class PaymentDetailTopTips {

    private String content;
    private String url;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
