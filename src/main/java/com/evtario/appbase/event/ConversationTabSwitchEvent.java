package com.evtario.appbase.event;

/**
 * Posted after sign-in so the conversation tab switches to the given account's IM value.
 */
public class ConversationTabSwitchEvent {
    /**
     * The account's IM value, passed through unchanged.
     */
    private final int xbValue;

    public ConversationTabSwitchEvent(int xbValue) {
        this.xbValue = xbValue;
    }

    public int getXbValue() {
        return xbValue;
    }
}
