package com.health.patient.networkhospital.detail;

/**
 * Posted when a network-hospital order changed, so the list tab of its type (and the "all" tab)
 * loads again.
 */
public class RefreshOrderEvent {
    /**
     * Order type whose tab reloads, fixed once the event is built.
     */
    public final int type;

    public RefreshOrderEvent(int type) {
        this.type = type;
    }
}
