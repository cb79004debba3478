/*
 * Holds one drug order of the list as the paging code turns it out of the server's JSON array with
 * toJavaList. Every field is plain data. The only derived value is showPaymentView, which reads
 * showPayment.
 */
package com.health.patient.mydrugorder.v2;

import com.evtario.patientbase.bean.Order;

import java.util.List;

/**
 * One drug order of the list; orderInfo is what paying it needs, showPayment 1 while it can be paid.
 */
public class DrugOrderData {

    private String orderId;
    /**
     * Stays null when the order's JSON carries no drug list, so readers must check before
     * iterating.
     */
    private List<DrugSummary> drugList;
    private String priceText;
    private String price;
    private String time;
    private String statusText;
    /**
     * No getter exposes the raw number, so callers see only the true or false of showPaymentView.
     */
    private int showPayment;
    private Order orderInfo;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public List<DrugSummary> getDrugList() {
        return drugList;
    }

    public void setDrugList(List<DrugSummary> drugList) {
        this.drugList = drugList;
    }

    public String getPriceText() {
        return priceText;
    }

    public void setPriceText(String priceText) {
        this.priceText = priceText;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public void setShowPayment(int showPayment) {
        this.showPayment = showPayment;
    }

    /**
     * Only exactly 1 gives true; the default 0 of an absent field, or any other value, gives
     * false.
     */
    public boolean showPaymentView() {
        return showPayment == 1;
    }

    public Order getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(Order orderInfo) {
        this.orderInfo = orderInfo;
    }
}
