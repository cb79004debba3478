package com.health.im;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.seldafen.app.BaseActivity;
import com.seldafen.util.SystemFunction;

/**
 * The launch screen: shows the app's splash layout for a moment, then runs the guide on the first
 * start of each installed version, and otherwise hands over to the app (onSplashFinish).
 */
public abstract class SplashActivity extends BaseActivity {

    private static final long SPLASH_DURATION_MS = 2000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs once, on the main thread, SPLASH_DURATION_MS after onCreate.
     */
    private final Runnable mFinishSplash = new Runnable() {
        @Override
        public void run() {
            // A splash that is already closing must not start another screen.
            if (isFinishing()) {
                return;
            }
            String version = SystemFunction.getVersionName(SplashActivity.this);
            // The version is stored before the guide opens, so leaving the guide early still
            // counts as shown and it is not offered again for this version.
            if (isGuideDue(version)) {
                AppSharedPreferencesHelper.setGuideShownVersion(version);
                startGuideViewActivity();
            } else {
                onSplashFinish();
            }
            // Both paths finish the splash, so Back never returns to it.
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        mHandler.postDelayed(mFinishSplash, SPLASH_DURATION_MS);
    }

    @Override
    protected void onDestroy() {
        // Stops the delayed step from opening a screen after the splash is gone, for example when
        // the user backs out within the two seconds.
        mHandler.removeCallbacks(mFinishSplash);
        super.onDestroy();
    }

    /**
     * The guide is due when this version has not shown it yet.
     */
    static boolean isGuideDue(String version) {
        // TextUtils.equals accepts nulls: nothing stored yet against a real version name means the
        // guide is due, and two nulls mean it is not.
        return !TextUtils.equals(version, AppSharedPreferencesHelper.getGuideShownVersion());
    }

    protected abstract int getLayoutResId();

    protected abstract void startGuideViewActivity();

    protected abstract void onSplashFinish();
}
