package com.seldafen.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.im.AppSharedPreferencesHelper;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.seldafen.app.BaseApplication;
import com.seldafen.util.Logger;
import com.seldafen.util.SystemFunction;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import cz.msebera.android.httpclient.Header;

/**
 * The app's HTTP layer on android-async-http. A call is a form POST to the API host plus its path,
 * carrying the caller's parameters, the user's token and the app id. The answer is the envelope
 * {"code":0,"codeDesc":"..","data":{..}}: code 0 goes to onSuccess with the whole body, any other
 * code, an HTTP error or a failed connection to onFailure with its code and message.
 * Callbacks run on the main looper.
 * <p>
 * Settings: the host is the system property {@value #PROPERTY_HOST}, else the key
 * {@value #KEY_HOST} of the shared preferences {@value #PREFS}, else SystemFunction.getAPIHost().
 * The health-card mode is the property {@value #PROPERTY_HEALTH_CARD} or the key
 * {@value #KEY_HEALTH_CARD}.
 */
public class HttpRequestUtil {

    private static final String TAG = HttpRequestUtil.class.getSimpleName();
    public static final String PREFS = "http_settings";
    public static final String KEY_HOST = "api_host";
    public static final String KEY_HEALTH_CARD = "use_health_card";
    public static final String PROPERTY_HOST = "health.api.host";
    public static final String PROPERTY_HEALTH_CARD = "health.api.health_card";

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static AsyncHttpClient sClient;
    /**
     * Handles of requests started by post; finished ones leave only in hasPendingRequests or
     * reInitNetQueue.
     */
    private static final List<RequestHandle> sHandles = new ArrayList<>();

    protected final Context mContext;

    public HttpRequestUtil(Context context) {
        mContext = context;
    }

    /**
     * True when the hospital identifies patients by health card instead of visiting card.
     */
    public static boolean useHealthCard() {
        String value = setting(PROPERTY_HEALTH_CARD, KEY_HEALTH_CARD);
        // parseBoolean gives false for null, so the mode is off unless a setting reads "true" in
        // any case.
        return Boolean.parseBoolean(value);
    }

    /**
     * Drops the client and cancels what is under way, so the next request is made against the
     * current environment's host.
     */
    public static synchronized void reInitNetQueue() {
        if (sClient != null) {
            // true also interrupts requests already running.
            sClient.cancelAllRequests(true);
            // The next getClient builds a new client.
            sClient = null;
        }
        sHandles.clear();
    }

    /**
     * True while a request has not yet posted its result to the main looper.
     */
    public static synchronized boolean hasPendingRequests() {
        Iterator<RequestHandle> it = sHandles.iterator();
        while (it.hasNext()) {
            RequestHandle handle = it.next();
            // Finished and cancelled handles are dropped here, so the list does not hold them
            // forever.
            if (handle.isFinished() || handle.isCancelled()) {
                it.remove();
            }
        }
        return !sHandles.isEmpty();
    }

    protected static synchronized AsyncHttpClient getClient() {
        if (sClient == null) {
            sClient = new AsyncHttpClient();
            // 15 s for connecting and for each response.
            sClient.setTimeout(15 * 1000);
            // One retry, after a 1000 ms pause, when a request fails in a retryable way.
            sClient.setMaxRetriesAndTimeout(1, 1000);
        }
        return sClient;
    }

    protected static synchronized void track(RequestHandle handle) {
        if (handle != null) {
            sHandles.add(handle);
        }
    }

    public static String getHost() {
        String host = setting(PROPERTY_HOST, KEY_HOST);
        if (TextUtils.isEmpty(host)) {
            host = SystemFunction.getAPIHost();
        }
        // Always ends with "/", so paths come without a leading one: host "h/api" and path "a/b"
        // give "h/api/a/b".
        return host.endsWith("/") ? host : host + "/";
    }

    private static String setting(String property, String key) {
        // A system property wins over the saved preference.
        String value = System.getProperty(property);
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        Context context = BaseApplication.getInstance();
        // Before the application exists there are no preferences; the setting then counts as
        // unset.
        if (context == null) {
            return null;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return prefs.getString(key, null);
    }

    /**
     * The signed-in user's token; empty before the application (and its preferences) exists.
     */
    protected static String currentToken() {
        if (BaseApplication.getInstance() == null) {
            return "";
        }
        String token = AppSharedPreferencesHelper.getCurrentUserToken();
        return token == null ? "" : token;
    }

    /**
     * Posts {@code params} to {@code path} (relative to the host). The user's token is added
     * unless the caller put one.
     */
    protected void post(String path, RequestParams params, HttpRequestListener listener) {
        if (params == null) {
            params = new RequestParams();
        }
        // A caller's own token, even an empty one, is kept.
        if (!params.has("token")) {
            params.put("token", currentToken());
        }
        // app_id is always set, overwriting any the caller put.
        params.put("app_id", String.valueOf(SystemFunction.getAppId()));
        String url = getHost() + path;
        Logger.d(TAG, "post " + url);
        // Tracked so hasPendingRequests sees the request until it is done.
        track(getClient().post(mContext, url, params, new EnvelopeHandler(listener)));
    }

    /**
     * Turns async-http's callbacks into the listener's: the envelope's code decides success.
     */
    private final class EnvelopeHandler extends AsyncHttpResponseHandler {

        private final HttpRequestListener listener;

        EnvelopeHandler(HttpRequestListener listener) {
            // Callbacks are posted to the main looper, whichever thread called post.
            super(Looper.getMainLooper());
            this.listener = listener;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            String body = responseBody == null ? "" : new String(responseBody, UTF_8);
            JSONObject envelope = parse(body);
            // A 2xx body that is no JSON object or lacks "code" counts as a failure.
            if (envelope == null || !envelope.containsKey("code")) {
                fail(ErrorCodeManager.INVALID_RESPONSE, "服务器返回数据异常");
                return;
            }
            int code = envelope.getIntValue("code");
            if (code == ErrorCodeManager.SUCCESS) {
                // The listener gets the whole body and reads "data" from it itself.
                listener.onSuccess(body);
                return;
            }
            String message = envelope.getString("codeDesc");
            if (code == ErrorCodeManager.SERVER_ALERT) {
                // Stored before the listener runs, so its onFailure can already find the alert
                // pending.
                ServerResponseErrorAlert.setAlert(message);
            }
            fail(code, message);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // Status 0 or below means no HTTP response came back at all.
            if (statusCode <= 0) {
                Logger.e(TAG, "connection failed: " + (error == null ? "" : error.getMessage()));
                fail(ErrorCodeManager.CONNECTION_FAILED, "网络连接失败，请稍后重试");
                return;
            }
            // An error response may still carry the envelope; its codeDesc is preferred over the
            // generic text, while the code passed on stays the HTTP status.
            JSONObject envelope = responseBody == null ? null : parse(new String(responseBody, UTF_8));
            String message = envelope == null ? null : envelope.getString("codeDesc");
            fail(statusCode, TextUtils.isEmpty(message) ? "服务器错误(" + statusCode + ")" : message);
        }

        private void fail(int code, String message) {
            // The toast shows only when the listener declines the failure and there is a message;
            // the application context keeps the toast from holding an activity.
            if (!listener.onFailure(code, message) && mContext != null && !TextUtils.isEmpty(message)) {
                Toast.makeText(mContext.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private static JSONObject parse(String body) {
        try {
            Object value = JSON.parse(body);
            // JSON arrays, plain values and malformed text all give null.
            return value instanceof JSONObject ? (JSONObject) value : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
