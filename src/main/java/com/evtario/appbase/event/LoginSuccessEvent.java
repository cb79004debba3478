package com.evtario.appbase.event;

/**
 * Posted after a third-party sign-in succeeded; carries the login result.
 */
public class LoginSuccessEvent {
    /**
     * The sign-in response as raw text, not parsed.
     */
    private final String result;

    public LoginSuccessEvent(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }
}
