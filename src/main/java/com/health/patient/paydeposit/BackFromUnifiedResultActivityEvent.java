package com.health.patient.paydeposit;

/**
 * The user left the payment result screen: the deposit screens reload what they show.
 */
public class BackFromUnifiedResultActivityEvent {
}
