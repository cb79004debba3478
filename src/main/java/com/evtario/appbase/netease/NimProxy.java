package com.evtario.appbase.netease;

import android.content.Context;

import com.seldafen.util.Logger;

/**
 * Stands in for the Netease NIM instant-messaging SDK, which is not part of this build: it keeps
 * the settings the app gives it (default avatar, SDK folder, the error code a sign-in conflict
 * reports) and starts no IM service.
 */
public class NimProxy {
    private static final String TAG = NimProxy.class.getSimpleName();

    private final Context context;
    private int defaultAvatarResId;
    private String sdkPath;
    private int imConflictErrorCode;
    private boolean initialized;

    public NimProxy(Context context) {
        this.context = context;
    }

    public void init(int defaultAvatarResId, String sdkPath) {
        this.defaultAvatarResId = defaultAvatarResId;
        this.sdkPath = sdkPath;
        initialized = true;
        // The context must be non-null here, because its package name is read.
        Logger.d(TAG, "init for " + context.getPackageName() + " at " + sdkPath);
    }

    public void setImConflictErrorCode(int errorCode) {
        imConflictErrorCode = errorCode;
    }

    /**
     * Only clears the initialized flag; the avatar, folder and error code are kept.
     */
    public void onTerminate() {
        initialized = false;
        Logger.d(TAG, "onTerminate");
    }
}
