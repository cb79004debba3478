package com.health.patient.membership.subscribe.m;

/**
 * One line of what membership gives: a name and its value.
 */
public class SubscribeMembershipInfoItem {

    /**
     * Both fields are fixed by the constructor and never change.
     */
    private final String key;
    private final String value;

    public SubscribeMembershipInfoItem(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
