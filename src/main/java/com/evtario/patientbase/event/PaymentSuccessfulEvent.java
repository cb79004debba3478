/*
 * Wraps a paid order. isDrugOrderV2Event is false for a null order and otherwise asks
 * Order.isDrugOrderV2 about the order's deal source.
 */
package com.evtario.patientbase.event;

import com.evtario.patientbase.bean.Order;

public class PaymentSuccessfulEvent {

    private final Order mOrder;

    public PaymentSuccessfulEvent(Order order) {
        mOrder = order;
    }

    public boolean isDrugOrderV2Event() {
        return mOrder != null && Order.isDrugOrderV2(mOrder.getDeal_src());
    }
}
