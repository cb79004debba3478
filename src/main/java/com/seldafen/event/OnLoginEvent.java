package com.seldafen.event;

/**
 * Posted after a successful sign-in; carries the server's login result.
 */
public class OnLoginEvent {

    /**
     * Kept as text; subscribers parse what they need from it.
     */
    private final String mResult;

    public OnLoginEvent(String result) {
        mResult = result;
    }

    public String getResult() {
        return mResult;
    }
}
