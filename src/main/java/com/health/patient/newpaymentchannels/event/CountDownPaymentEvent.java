package com.health.patient.newpaymentchannels.event;

/**
 * The seconds left to pay the order being paid.
 */
public class CountDownPaymentEvent {

    /**
     * Any long is accepted; zero or less is not rejected here.
     */
    private final long mCountDown;

    public CountDownPaymentEvent(long countDown) {
        mCountDown = countDown;
    }

    public long countDown() {
        return mCountDown;
    }
}
