/*
 * Wraps fastjson's parseObject so callers get null for null, empty or unparseable text instead of
 * an exception, with the failure's message logged.
 */
package com.peachvalley.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.seldafen.util.Logger;

/**
 * fastjson parsing that answers null instead of throwing on bad or empty text.
 */
public class JSonUtils {
    private static final String TAG = JSonUtils.class.getSimpleName();

    public static JSONObject parseObjectWithoutException(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return JSON.parseObject(text);
        } catch (Exception e) {
            Logger.e(TAG, "parseObjectWithoutException: " + e.getMessage());
            return null;
        }
    }

    /**
     * Same rules as the untyped overload but binds the result to clazz; a mapping failure also
     * yields null.
     */
    public static <T> T parseObjectWithoutException(String text, Class<T> clazz) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return JSON.parseObject(text, clazz);
        } catch (Exception e) {
            Logger.e(TAG, "parseObjectWithoutException: " + e.getMessage());
            return null;
        }
    }
}
