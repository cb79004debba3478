package com.health.patient.membership.subscribe;

/**
 * Posted once a membership has been subscribed or charged, so the membership screens still open close.
 */
public class CloseMembershipActivityEvent {
}
