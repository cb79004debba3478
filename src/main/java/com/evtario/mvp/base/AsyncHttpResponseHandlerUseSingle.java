/*
 * Turns an async-http callback into the outcome of an Rx Single. A successful HTTP answer is
 * parsed as a JSON envelope, and its "data" object becomes the model. A non-zero code, missing or
 * unconvertible data, a parse failure and a transport failure all end in onError.
 */
package com.evtario.mvp.base;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.nio.charset.Charset;

import cz.msebera.android.httpclient.Header;
import io.reactivex.SingleEmitter;

/**
 * Hands an async-http answer to an Rx Single: the envelope's data as the given model when its
 * code is 0, else an error with the server's message.
 */
public class AsyncHttpResponseHandlerUseSingle<T> extends AsyncHttpResponseHandler {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final SingleEmitter<T> emitter;
    private final Class<T> modelClass;

    public AsyncHttpResponseHandlerUseSingle(SingleEmitter<T> emitter, Class<T> modelClass) {
        this.emitter = emitter;
        this.modelClass = modelClass;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            // The body is decoded as UTF-8. A null body makes the String constructor throw, and
            // the catch turns that into onError.
            JSONObject envelope = JSON.parseObject(new String(responseBody, UTF_8));
            // A non-zero code ends the call with the envelope's codeDesc as the message. An answer
            // that yields no object gets the fixed message.
            if (envelope == null || envelope.getIntValue("code") != 0) {
                emitter.onError(new Exception(envelope == null ? "服务器返回数据异常" : envelope.getString("codeDesc")));
                return;
            }
            JSONObject data = envelope.getJSONObject("data");
            // Missing data and a failed conversion both leave the model null and lead to the same
            // error.
            T model = data == null ? null : JSON.toJavaObject(data, modelClass);
            if (model == null) {
                emitter.onError(new Exception("服务器返回数据异常"));
            } else {
                emitter.onSuccess(model);
            }
        } catch (RuntimeException e) {
            // Parse and conversion failures throw runtime exceptions, and they reach the
            // subscriber unchanged.
            emitter.onError(e);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // The library's own error is passed on; the fixed connection message is used only when
        // there is none.
        emitter.onError(error != null ? error : new Exception("网络连接失败，请稍后重试"));
    }
}
