package com.evtario.patientbase;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Whether chat messages are listened for, kept per signed-in account. The status set for an
 * account is saved and read back when that account signs in again.
 */
public class ChatListenerManager {

    /**
     * One preferences file holds one "closed_" + account flag for every account that has set a
     * status.
     */
    private static final String PREFS = "chat_listener";

    private static final String KEY_CLOSED_PREFIX = "closed_";

    /**
     * One instance per process. It holds the application context, so no screen is kept alive by
     * it.
     */
    private static ChatListenerManager sInstance;

    private final SharedPreferences mPreferences;

    /**
     * Empty until readFromCache is called. While it is empty, the status lives in memory only and
     * nothing is saved.
     */
    private String mAccount = "";

    private boolean mClosed;

    private ChatListenerManager(Context context) {
        mPreferences = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized ChatListenerManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ChatListenerManager(context);
        }
        return sInstance;
    }

    /**
     * Makes the account current and loads the status saved for it; an account without a saved
     * status keeps the status set last.
     */
    public synchronized void readFromCache(String account) {
        mAccount = account == null ? "" : account;
        String key = KEY_CLOSED_PREFIX + mAccount;
        // Nothing is read for an empty account or an account never saved, so the status set last
        // stays in force.
        if (!TextUtils.isEmpty(mAccount) && mPreferences.contains(key)) {
            mClosed = mPreferences.getBoolean(key, mClosed);
        }
    }

    /**
     * Sets whether listening is closed, and saves it for the current account.
     */
    public synchronized void setChatListenerStatus(boolean isClose) {
        mClosed = isClose;
        if (!TextUtils.isEmpty(mAccount)) {
            mPreferences.edit().putBoolean(KEY_CLOSED_PREFIX + mAccount, isClose).apply();
        }
    }
}
