package com.health.patient.newpaymentchannels.event;

/**
 * The time to pay an order has run out: the payment screens close.
 */
public class PaymentEndLineEvent {
}
