package com.evtario.appbase.bean;

/**
 * The token handed to a web page callback.
 */
public class HttpToken {
    /**
     * Null until set, then stored and returned unchanged.
     */
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
