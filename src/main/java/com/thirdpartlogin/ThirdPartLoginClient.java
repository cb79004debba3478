package com.thirdpartlogin;

import android.app.Activity;
import android.content.Intent;

import com.thirdpartlogin.qq.QQLogin;
import com.thirdpartlogin.wb.WBLogin;
import com.thirdpartlogin.wx.WXLogin;

/**
 * One entry point for QQ, WeChat and Weibo sign-in on a screen. The three services are stand-ins
 * (see each class): none of them opens a screen of its own.
 */
public class ThirdPartLoginClient {

    private final QQLogin mQQLogin;
    private final WXLogin mWXLogin;
    private final WBLogin mWBLogin;

    /**
     * Each service keeps the activity to skip login once it is finishing.
     */
    public ThirdPartLoginClient(Activity activity) {
        mQQLogin = new QQLogin(activity);
        mWXLogin = new WXLogin(activity);
        mWBLogin = new WBLogin(activity);
    }

    /**
     * Each listener goes to its own service. Nulls are ignored and a repeated listener is kept
     * once.
     */
    public void registerLoginListener(QQLogin.LoginListener qq, WXLogin.LoginListener wx, WBLogin.LoginListener wb) {
        mQQLogin.addListener(qq);
        mWXLogin.addListener(wx);
        mWBLogin.addListener(wb);
    }

    public void removeLoginListener(QQLogin.LoginListener qq, WXLogin.LoginListener wx, WBLogin.LoginListener wb) {
        mQQLogin.removeListener(qq);
        mWXLogin.removeListener(wx);
        mWBLogin.removeListener(wb);
    }

    /**
     * Listeners are answered on the calling thread before this returns, or not at all if the
     * activity is finishing.
     */
    public void qqLogin() {
        mQQLogin.login();
    }

    public void wxLogin() {
        mWXLogin.login();
    }

    public void wbLogin() {
        mWBLogin.login();
    }

    /**
     * The stand-in services start no screen, so no result here belongs to them.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
