package com.thirdpartlogin.wx;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * WeChat sign-in. Stands in for the WeChat sign-in service, which this device does not offer: every
 * attempt is answered as unavailable, so no WeChat id is ever produced.
 */
public class WXLogin {

    /**
     * There is no cancel callback. Every outcome arrives as success or failure.
     */
    public interface LoginListener {
        void onWXLoginSuccess(String openId);

        void onWXLoginFailure(String error);
    }

    private final Activity mActivity;
    private final List<LoginListener> mListeners = new ArrayList<>();

    public WXLogin(Activity activity) {
        mActivity = activity;
    }

    public void addListener(LoginListener listener) {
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
        // The failure text comes from resources, so listeners get a displayable message.
        String error = mActivity.getString(com.galberex.center.R.string.wx_login_unavailable_modules);
        // Iterating a copy lets a listener remove itself from inside its callback.
        for (LoginListener listener : new ArrayList<>(mListeners)) {
            listener.onWXLoginFailure(error);
        }
    }
}
