package com.health.patient.membership.charge.m;

import com.evtario.patientbase.bean.Order;

/**
 * The answer to a charge or subscription: orderStatus 0 an order to pay follows (orderInfo), 1 it
 * can't be done now and statusMsg says why.
 */
public class MemberShipChargeOrder {

    /**
     * Defaults to 0 when the reply leaves it out, which reads as an order to pay.
     */
    private int orderStatus;
    private String statusMsg;
    /**
     * Read only when orderStatus is 0.
     */
    private Order orderInfo;

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }

    public Order getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(Order orderInfo) {
        this.orderInfo = orderInfo;
    }
}
