/*
 * Bean for one row of the V3 payment list. Its snake_case property names follow the response keys;
 * payCostTextTitle and payCost are the camel-case exceptions. Each payment carries its own items,
 * detail rows and texts, and the class has no logic beyond getters and setters.
 */
package com.health.patient.payment.neimengforest.paymentlist;

import com.evtario.appbase.bean.KeyValue;
import java.util.List;

/**
 * One outpatient payment of the list: payment_status 0 unpaid, 1 paid, 5 refunded.
 */
public class PaymentV3 {

    /**
     * Each ProjectItem also has a payment_id field.
     */
    private String payment_id;
    private String order_id;
    private String deal_src;
    /**
     * Total cost as a string; payCost holds the amount to pay.
     */
    private String cost;
    private String card_id;
    /**
     * An int, so a response without this key leaves 0, which the class comment reads as unpaid.
     */
    private int payment_status;
    /**
     * Status label as text, separate from the numeric code.
     */
    private String payment_status_text;
    private String payment_type_title;
    /**
     * Items of the payment, each with its own list of KeyValue rows.
     */
    private List<ProjectItem> project_array;
    /**
     * Name-value rows describing the payment itself.
     */
    private List<KeyValue> detail_array;
    private String payment_text_title;
    /**
     * Voucher text, with payment_text_title as its label.
     */
    private String payment_text;
    /**
     * An int like the display of PaymentDetailPayDetail; a missing key leaves 0.
     */
    private int display;
    private String payCostTextTitle;
    /**
     * Amount to pay as a string, labelled by payCostTextTitle.
     */
    private String payCost;

    public String getPayment_id() {
        return payment_id;
    }

    public void setPayment_id(String payment_id) {
        this.payment_id = payment_id;
    }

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

    public int getPayment_status() {
        return payment_status;
    }

    public void setPayment_status(int payment_status) {
        this.payment_status = payment_status;
    }

    public String getPayment_status_text() {
        return payment_status_text;
    }

    public void setPayment_status_text(String payment_status_text) {
        this.payment_status_text = payment_status_text;
    }

    public String getPayment_type_title() {
        return payment_type_title;
    }

    public void setPayment_type_title(String payment_type_title) {
        this.payment_type_title = payment_type_title;
    }

    public List<ProjectItem> getProject_array() {
        return project_array;
    }

    public void setProject_array(List<ProjectItem> project_array) {
        this.project_array = project_array;
    }

    public List<KeyValue> getDetail_array() {
        return detail_array;
    }

    public void setDetail_array(List<KeyValue> detail_array) {
        this.detail_array = detail_array;
    }

    public String getPayment_text_title() {
        return payment_text_title;
    }

    public void setPayment_text_title(String payment_text_title) {
        this.payment_text_title = payment_text_title;
    }

    public String getPayment_text() {
        return payment_text;
    }

    public void setPayment_text(String payment_text) {
        this.payment_text = payment_text;
    }

    public int getDisplay() {
        return display;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public String getPayCostTextTitle() {
        return payCostTextTitle;
    }

    public void setPayCostTextTitle(String payCostTextTitle) {
        this.payCostTextTitle = payCostTextTitle;
    }

    public String getPayCost() {
        return payCost;
    }

    public void setPayCost(String payCost) {
        this.payCost = payCost;
    }
}
