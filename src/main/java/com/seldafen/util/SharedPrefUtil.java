/*
 * Reads and writes boolean flags in one private preferences file, reached through the application
 * instance, so any caller can use the same store without passing a context.
 */
package com.seldafen.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.seldafen.app.BaseApplication;

/**
 * Flags kept for the app as a whole.
 */
public final class SharedPrefUtil {

    private static final String PREFERENCES_NAME = "seldafen_shared_pref";

    private SharedPrefUtil() {
    }

    private static SharedPreferences preferences() {
        return BaseApplication.getInstance().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static boolean get(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    /**
     * apply() writes to disk in the background, and a get() made right after it already sees the
     * new value.
     */
    public static void put(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }
}
