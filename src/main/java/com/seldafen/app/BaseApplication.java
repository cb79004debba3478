/*
 * Keeps the running application reachable through a static instance, initialises the image loader,
 * and tracks created activities through lifecycle callbacks so that screens can be closed all at
 * once or by class. Apps subclass it and supply the role, build and navigation hooks. The instance
 * is set when the base context is attached, before onCreate.
 */
package com.seldafen.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.seldafen.util.Logger;
import com.seldafen.util.SystemFunction;

import java.util.ArrayList;
import java.util.List;

/**
 * The maker's application base: the running instance, the list of open screens and the hooks
 * each app fills in.
 */
public abstract class BaseApplication extends Application {

    protected static final String TAG = "BaseApplication";

    private static BaseApplication sInstance;

    /**
     * Filled and emptied by the callbacks registered in onCreate: an activity is in the list from
     * its creation until it is destroyed.
     */
    private final List<Activity> mActivities = new ArrayList<>();

    public static BaseApplication getInstance() {
        return sInstance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set here as well as in onCreate, so getInstance already returns it before onCreate runs.
        sInstance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The image loader singleton is initialised once, with default settings, before any
        // activity is created.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        sInstance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mActivities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                mActivities.remove(activity);
            }
        });
    }

    /**
     * Closes every open screen, the given one included.
     */
    public void finishActivity(Activity theActivity) {
        // Iterating a copy keeps the loop independent of the list, which onActivityDestroyed
        // changes.
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Tracked activities are already finishing after the loop, so this only affects an
        // untracked one; null is allowed.
        if (theActivity != null && !theActivity.isFinishing()) {
            theActivity.finish();
        }
    }

    /**
     * Closes the open screens of the named class.
     */
    public void finishActivity(String className) {
        for (Activity activity : new ArrayList<>(mActivities)) {
            // The name must be fully qualified, as Class.getName returns it.
            if (activity.getClass().getName().equals(className) && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Opens the app's web screen (reached through its web action) on the url; the title is
     * passed only when given.
     */
    public void toWebViewActivity(String title, String url) {
        if (TextUtils.isEmpty(url)) {
            Logger.e(TAG, "toWebViewActivity, url is empty!");
            return;
        }
        // The intent is limited to this app's package; NEW_TASK is needed because it starts from
        // the application context, not an activity.
        Intent intent = new Intent(SystemFunction.launcherWebAction(this));
        intent.setPackage(getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", url);
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("title", title);
        }
        startActivity(intent);
    }

    public abstract boolean isDoctor();

    public abstract boolean isDebugBuild();

    public abstract void goToMainActivity(Activity theActivity);

    public abstract void goToMedicalCardRechargeInfo(Context context, String kpl_id);
}
