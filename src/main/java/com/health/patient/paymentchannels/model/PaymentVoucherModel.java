package com.health.patient.paymentchannels.model;

import java.io.Serializable;

/**
 * The server's answer to a request to pay an order: the order and, unless it costs nothing, the
 * channel charge to hand to the payment SDK.
 */
public class PaymentVoucherModel implements Serializable {

    /**
     * One answer yields either a charge for the payment SDK or, for an order that costs nothing,
     * just the order id.
     */
    private String order_id;
    private String charge;

    public String getOrderId() {
        return order_id;
    }

    /**
     * The setter is named after the answer's order_id key so parsing finds it. The getter uses
     * camelCase.
     */
    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getCharge() {
        return charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }
}
