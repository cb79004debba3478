package com.health.stubserver;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the stand-in for the hospital's API server (see StubServer): the protocol.
 * Every answer is the envelope {"code":0,"codeDesc":"成功","data":{...}}; a refused call carries
 * one of the codes below and its message. A route is a path ("area/call") and a handler that
 * returns the "data" object or throws {@link ApiException}.
 */
public final class Api {

    public static final int OK = 0;
    public static final int TOKEN_INVALID = 1001;
    public static final int WRONG_PASSWORD = 1002;
    public static final int ACCOUNT_EXISTS = 1003;
    public static final int NOT_FOUND = 1004;
    public static final int DATA_EXPIRED = 1005;
    public static final int PARAM_MISSING = 1006;
    public static final int WRONG_CODE = 1007;
    public static final int NOT_ALLOWED = 1008;

    static final Charset UTF_8 = Charset.forName("UTF-8");

    private Api() {
    }

    public static String envelope(int code, String codeDesc, Object data) {
        JSONObject body = new JSONObject(true);
        body.put("code", code);
        body.put("codeDesc", codeDesc);
        if (data != null) {
            body.put("data", data);
        }
        return body.toJSONString();
    }

    /** A refused call: its code and the message the app shows. */
    public static final class ApiException extends Exception {
        public final int code;

        public ApiException(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public interface Handler {
        Object handle(Request request) throws ApiException;
    }

    /** The parameters of one call (form fields, or multipart fields and files) and its user. */
    public static final class Request {
        public final String path;
        public final Map<String, String> params;
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        /** The uid that the token belongs to; null for calls made without login. */
        public String uid;

        Request(String path, Map<String, String> params) {
            this.path = path;
            this.params = params;
        }

        /** The parameter, or null when absent or empty. */
        public String param(String name) {
            String value = params.get(name);
            return value == null || value.trim().isEmpty() ? null : value.trim();
        }

        public String required(String name) throws ApiException {
            String value = param(name);
            if (value == null) {
                throw new ApiException(PARAM_MISSING, "缺少参数：" + name);
            }
            return value;
        }

        public int intParam(String name, int defaultValue) throws ApiException {
            String value = param(name);
            if (value == null) {
                return defaultValue;
            }
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                throw new ApiException(PARAM_MISSING, "参数格式错误：" + name);
            }
        }
    }

    /** The table of calls. Areas add theirs in their register(Router, Store) method. */
    public static final class Router {
        final Map<String, Handler> open = new HashMap<>();
        final Map<String, Handler> user = new HashMap<>();
        final Map<String, Handler> functions = new HashMap<>();

        /** A call that needs no login. */
        public void open(String path, Handler handler) {
            open.put(path, handler);
        }

        /** A call that needs a valid token; request.uid is its user. */
        public void user(String path, Handler handler) {
            user.put(path, handler);
        }

        /**
         * A function of the upload call (common/perform_upload_file, "function_id"): it gets the
         * fields of the "param" JSON, plus "file_urls" (JSON array) of the uploaded files.
         */
        public void function(String functionId, Handler handler) {
            functions.put(functionId, handler);
        }
    }
}
