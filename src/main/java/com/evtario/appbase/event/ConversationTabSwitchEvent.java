package com.evtario.appbase.event;

/**
 * Posted after sign-in so the conversation tab switches to the given account's IM value.
 */
public class ConversationTabSwitchEvent {
    private final String xbValue;

    public ConversationTabSwitchEvent(String xbValue) {
        this.xbValue = xbValue;
    }

    public String getXbValue() {
        return xbValue;
    }
}
