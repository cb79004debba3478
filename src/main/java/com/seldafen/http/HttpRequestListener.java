package com.seldafen.http;

/**
 * Result of one request made through {@link HttpRequestUtil}. Both methods run on the main thread.
 */
public abstract class HttpRequestListener {

    /**
     * @param result the whole response body (the envelope {"code":0,"codeDesc":..,"data":..})
     */
    public abstract void onSuccess(String result);

    /**
     * @param errorNo the envelope's code, the HTTP status, or {@link ErrorCodeManager#CONNECTION_FAILED}
     * @return true when the failure is handled here; false lets the layer show the message
     */
    public abstract boolean onFailure(int errorNo, String strMsg);
}
