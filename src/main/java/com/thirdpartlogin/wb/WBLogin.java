package com.thirdpartlogin.wb;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Weibo sign-in. Stands in for the Weibo sign-in service, which this device does not offer: every
 * attempt ends as cancelled, so no access token is ever produced.
 */
public class WBLogin {

    public interface LoginListener {
        void onWBLoginSuccess(String accessToken);

        void onWBLoginFailure(String error);

        void onWBLoginCancel();
    }

    private final Activity mActivity;
    private final List<LoginListener> mListeners = new ArrayList<>();

    public WBLogin(Activity activity) {
        mActivity = activity;
    }

    public void addListener(LoginListener listener) {
        // Nulls are skipped and duplicates are kept once, so each listener hears an attempt
        // exactly once.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(LoginListener listener) {
        mListeners.remove(listener);
    }

    /**
     * No callback of any kind while the activity is finishing.
     */
    public void login() {
        if (mActivity.isFinishing()) {
            return;
        }
        // Iterating a copy lets a listener remove itself from inside its callback.
        for (LoginListener listener : new ArrayList<>(mListeners)) {
            listener.onWBLoginCancel();
        }
    }
}
