/*
 * Thin wrapper over android.util.Log. Each method turns a null message into the text "null", and
 * the overloads without a tag log under the fixed default tag. The Throwable overload logs the
 * exception's string form together with its stack trace.
 */
package com.seldafen.util;

import android.util.Log;

/**
 * Log helper: messages without a tag go under the app's default tag.
 */
public final class Logger {

    private static final String DEFAULT_TAG = "seldafen";

    private Logger() {
    }

    private static String text(String msg) {
        // A null message still produces a visible log line.
        return msg == null ? "null" : msg;
    }

    public static void v(String tag, String msg) {
        Log.v(tag, text(msg));
    }

    public static void d(String msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, text(msg));
    }

    public static void i(String msg) {
        i(DEFAULT_TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, text(msg));
    }

    public static void w(String msg) {
        w(DEFAULT_TAG, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, text(msg));
    }

    public static void e(String msg) {
        e(DEFAULT_TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, text(msg));
    }

    /**
     * String.valueOf turns a null throwable into "null", so text() never receives null here.
     */
    public static void e(Throwable e) {
        Log.e(DEFAULT_TAG, text(String.valueOf(e)), e);
    }
}
