/*
 * Flat holder of nine string fields that describe one payment trade request, each with a bare
 * getter and setter. Nothing is validated, formatted or combined here, so every value reaches a
 * consumer exactly as it was set.
 */
package com.evtario.patientbase.bean;

public class OutTradeNo {

    private String partner;
    private String seller_id;
    private String out_trade_no;
    private String subject;
    private String body;
    /**
     * Kept as a String rather than a number, so the text is never rounded or reformatted; callers
     * that compute with it must parse it themselves.
     */
    private String total_fee;
    /**
     * Stored as given, with no URL parsing or checks.
     */
    private String notify_url;
    private String payment_type;
    /**
     * Opaque string kept as is; this class gives it no meaning.
     */
    private String it_b_pay;

    public String getPartner() {
        return partner;
    }

    public void setPartner(String partner) {
        this.partner = partner;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }

    public String getIt_b_pay() {
        return it_b_pay;
    }

    public void setIt_b_pay(String it_b_pay) {
        this.it_b_pay = it_b_pay;
    }

}
