/*
 * Gives other code a typed handle on the running application, and lets any caller open the web
 * screen on a url, passing the url and, when present, the title as intent extras.
 */
package com.evtario.appbase;

import android.content.Intent;
import android.text.TextUtils;

import com.health.im.IMApplication;
import com.seldafen.util.Logger;

/**
 * The app library's application: opens the web screen on a url.
 */
public abstract class AppBaseApplication extends IMApplication {

    /**
     * The cast throws ClassCastException if the registered instance is not an AppBaseApplication.
     */
    public static AppBaseApplication getInstance() {
        return (AppBaseApplication) IMApplication.getInstance();
    }

    public void gotoWebViewActivity(String title, String startUrl) {
        if (TextUtils.isEmpty(startUrl)) {
            Logger.e(TAG, "gotoWebViewActivity, startUrl is empty!");
            return;
        }
        Intent intent = new Intent(this, BaseWebViewActivity.class);
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("title", title);
        }
        intent.putExtra("url", startUrl);
        // This starts from the application context, not an activity, so Android requires NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
