package com.health.patient.newpaymentchannels.event;

/**
 * The payment flow ends without paying; failure: it ended because the channels could not be had.
 */
public class ClosePaymentEvent {

    public final boolean failure;

    /**
     * The no-argument form is an ordinary close, with failure false.
     */
    public ClosePaymentEvent() {
        this(false);
    }

    public ClosePaymentEvent(boolean failure) {
        this.failure = failure;
    }
}
