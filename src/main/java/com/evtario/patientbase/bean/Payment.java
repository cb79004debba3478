/*
 * One payment record: order and card ids, cost, an int status, display texts, a list of detail
 * lines and a nested PaymentAction. Getters return the stored objects themselves and setters keep
 * what they are given without checks, so changing a returned list changes this record.
 */
package com.evtario.patientbase.bean;

import java.util.List;

public class Payment {

    private String order_id;
    private String deal_src;
    /**
     * Cost is held as text; nothing here parses or formats it as a number.
     */
    private String cost;
    private String card_id;
    /**
     * The only numeric field, 0 until set; no code here maps its values to payment_status_text or
     * payment_text.
     */
    private int payaction_status;
    private String payment_status_text;
    private String payment_text;
    /**
     * Separate from the detail_array inside action; setting one never touches the other.
     */
    private List<String> detail_array;
    private PaymentAction action;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getDeal_src() {
        return deal_src;
    }

    public void setDeal_src(String deal_src) {
        this.deal_src = deal_src;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public int getPayaction_status() {
        return payaction_status;
    }

    public void setPayaction_status(int payaction_status) {
        this.payaction_status = payaction_status;
    }

    public String getPayment_status_text() {
        return payment_status_text;
    }

    public void setPayment_status_text(String payment_status_text) {
        this.payment_status_text = payment_status_text;
    }

    public String getPayment_text() {
        return payment_text;
    }

    public void setPayment_text(String payment_text) {
        this.payment_text = payment_text;
    }

    public List<String> getDetail_array() {
        return detail_array;
    }

    public void setDetail_array(List<String> detail_array) {
        this.detail_array = detail_array;
    }

    public PaymentAction getAction() {
        return action;
    }

    public void setAction(PaymentAction action) {
        this.action = action;
    }

}
