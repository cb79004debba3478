package com.health.patient.newpayment;

/**
 * The payment processors an order can be paid through; the payment screen is started with the
 * ordinal of one of them.
 */
public final class PaymentProcessorManager {

    public enum PaymentProcessorType {
        /**
         * Callers pass ordinal(), so reordering these constants changes what a stored value means.
         */
        PING
    }

    private PaymentProcessorManager() {
    }
}
