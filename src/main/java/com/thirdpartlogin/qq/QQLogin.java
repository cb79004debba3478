package com.thirdpartlogin.qq;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * QQ sign-in. Stands in for the QQ sign-in service, which this device does not offer: every attempt
 * ends as cancelled, so no QQ id is ever produced.
 */
public class QQLogin {

    public interface LoginListener {
        void onQQLoginSuccess(String openId);

        void onQQLoginFailure(String error);

        void onQQLoginCancel();
    }

    private final Activity mActivity;
    private final List<LoginListener> mListeners = new ArrayList<>();

    public QQLogin(Activity activity) {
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
            listener.onQQLoginCancel();
        }
    }
}
