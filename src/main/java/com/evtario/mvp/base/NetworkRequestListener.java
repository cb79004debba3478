package com.evtario.mvp.base;

/**
 * The answer of a server request: the response body, or the failure message.
 */
public interface NetworkRequestListener {
    /**
     * Gets the response body as text, not parsed.
     */
    void onSuccess(String result);

    /**
     * Gets a message meant for showing to the user.
     */
    void onFailure(String message);
}
