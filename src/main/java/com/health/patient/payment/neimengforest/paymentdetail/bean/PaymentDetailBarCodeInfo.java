/*
 * Bar code section of a payment detail: a title, the url of the code and a tip line, all strings
 * filled from the response.
 */
package com.health.patient.payment.neimengforest.paymentdetail.bean;

public class PaymentDetailBarCodeInfo {

    private String title;
    private String url;
    private String tips;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
