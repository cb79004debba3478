package com.health.im;

import android.app.Activity;

import com.seldafen.app.BaseApplication;

/**
 * The application layer of the chat module: signing out of the account.
 */
public abstract class IMApplication extends BaseApplication {

    /**
     * The cast throws ClassCastException if the running application is not an IMApplication
     * subclass.
     */
    public static IMApplication getInstance() {
        return (IMApplication) BaseApplication.getInstance();
    }

    /**
     * Signs the user out on this device: the app clears the stored session and closes its screens.
     */
    public void exitLogin(Activity activity) {
        // Always passes false for supportRestoreApp.
        onLoginExit(activity, false);
    }

    protected abstract void onLoginExit(Activity theActivity, boolean supportRestoreApp);
}
