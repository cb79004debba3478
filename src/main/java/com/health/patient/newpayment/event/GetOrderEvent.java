package com.health.patient.newpayment.event;

import com.evtario.patientbase.bean.Order;

/**
 * The order to pay is known: the payment flow asks for its channels.
 */
public class GetOrderEvent {

    /**
     * The reference is final, but the Order it points to can still be changed.
     */
    public final Order mOrder;

    public GetOrderEvent(Order order) {
        mOrder = order;
    }
}
