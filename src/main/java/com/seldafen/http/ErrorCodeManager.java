package com.seldafen.http;

/**
 * Codes of the server's envelope ("code") and of the HTTP layer itself.
 */
public final class ErrorCodeManager {

    /**
     * The only envelope code that HttpRequestUtil passes to onSuccess.
     */
    public static final int SUCCESS = 0;
    /** No response: the server could not be reached or the connection broke. */
    public static final int CONNECTION_FAILED = -1;
    /** The response was not the JSON envelope. */
    public static final int INVALID_RESPONSE = -2;
    /** The token is missing or no longer valid. */
    public static final int TOKEN_INVALID = 1001;
    /** The order or schedule the request refers to has expired or changed. */
    public static final int DATA_EXPIRED = 1005;
    /** The server asks the app to show its message as an alert (e.g. maintenance). */
    public static final int SERVER_ALERT = 1009;

    private ErrorCodeManager() {
    }

    /**
     * True only for DATA_EXPIRED; every other code gives false.
     */
    public static boolean isDataExpired(int errorCode) {
        return errorCode == DATA_EXPIRED;
    }
}
