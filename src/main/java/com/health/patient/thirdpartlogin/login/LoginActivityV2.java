/*
 * Adds QQ, WeChat and Weibo sign-in buttons to the base LoginActivity. A click records the channel
 * type in mCurrentType and starts that channel's login on ThirdPartLoginClient. The client reports
 * back through the listener callbacks, and a success hands the type plus the returned id to
 * presenter.checkThirdPartId. The presenter then either supplies an account (go home), asks for
 * mobile binding (start ThirdChannelBinderActivity with mCurrentType and mCurrentId), or reports
 * an error toast. A LoginSuccessEvent from the binding screens also leads home. Static helpers
 * choose between this class and the legacy one from the "LoginVersion" config.
 */
package com.health.patient.thirdpartlogin.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.health.patient.login.LoginActivity;
import com.health.patient.thirdpartlogin.associate.AssociatedAccountInfo;
import com.health.patient.thirdpartlogin.binder.ThirdChannelBinderActivity;
import com.health.patient.util.PatientUtil;
import com.thirdpartlogin.ThirdPartLoginClient;
import com.thirdpartlogin.qq.QQLogin;
import com.thirdpartlogin.wb.WBLogin;
import com.thirdpartlogin.wx.WXLogin;
import com.evtario.appbase.event.LoginSuccessEvent;
import com.evtario.patientbase.bean.PatientAccount;
import com.galberex.center.R;
import com.seldafen.util.Logger;
import com.seldafen.util.SystemFunction;
import com.seldafen.util.ToastUtil;

public class LoginActivityV2 extends LoginActivity implements QQLogin.LoginListener, WXLogin.LoginListener, WBLogin
        .LoginListener, LoginActivityV2Contract.View {
    /**
     * getClass() gives the runtime class, so a subclass would log under its own name.
     */
    private final String TAG = getClass().getSimpleName();
    /**
     * These are local selectors used only by login_third_channel. The values sent to the server
     * come from AssociatedAccountInfo instead.
     */
    private final int QQ = 1;
    private final int WX = 2;
    private final int WB = 3;

    private ThirdPartLoginClient mLoginClient;
    private LoginActivityV2Contract.Presenter mPresenter;
    /**
     * Shared between a click and the later callbacks. The type is set when a button is clicked,
     * and the id is set when a channel reports success. Both are read when the presenter asks for
     * mobile binding.
     */
    private String mCurrentId;
    private String mCurrentType;

    @Override
    protected int getLayoutRes() {
        return R.layout.login_activity_v2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View login_channel_qq = ButterKnife.findById(this, R.id.login_channel_qq);
        if (login_channel_qq != null) {
            login_channel_qq.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    login_third_channel(QQ);
                }
            });
        }

        View login_channel_wx = ButterKnife.findById(this, R.id.login_channel_wx);
        if (login_channel_wx != null) {
            login_channel_wx.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    login_third_channel(WX);
                }
            });
        }

        View login_channel_wb = ButterKnife.findById(this, R.id.login_channel_wb);
        if (login_channel_wb != null) {
            login_channel_wb.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    login_third_channel(WB);
                }
            });
        }

        mLoginClient = new ThirdPartLoginClient(this);
        // This activity is registered for all three listener interfaces at once. onDestroy removes
        // it with the same three arguments.
        mLoginClient.registerLoginListener(this, this, this);
        mPresenter = new Presenter(this, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed on to the login client after the base class handles it,
        // so a channel login that returns through an activity result can complete.
        mLoginClient.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removal here keeps the client from calling back into a destroyed activity.
        mLoginClient.removeLoginListener(this, this, this);
    }

    private void login_third_channel(int channel_type) {
        initOriginalUsedXbValue4Login();

        // The id is cleared for each new attempt, so only a success callback from this attempt
        // fills it in.
        mCurrentId = "";
        switch (channel_type) {
            case QQ:
                mCurrentType = AssociatedAccountInfo.getQQType();
                mLoginClient.qqLogin();
                break;
            case WX:
                mCurrentType = AssociatedAccountInfo.getWeChatType();
                mLoginClient.wxLogin();
                break;
            case WB:
                mCurrentType = AssociatedAccountInfo.getWeiboType();
                mLoginClient.wbLogin();
                break;
            // An unknown value starts no login and leaves mCurrentType holding whatever the
            // previous attempt set.
            default:
                break;
        }
    }

    /**
     * Static overload taking a Context, so it does not hide Object.getClass(). It returns this
     * class when the LoginVersion config contains "LoginV2" and the base LoginActivity otherwise.
     */
    public static Class<?> getClass(Context activity) {
        return PatientUtil.getActivityConfigs(activity, "LoginVersion").contains("LoginV2") ? LoginActivityV2.class :
                LoginActivity.class;
    }

    public static String getAction(Context activity) {
        // This mirrors getClass with the same config test, so callers that launch by action land
        // on the same screen version as callers that launch by class.
        return PatientUtil.getActivityConfigs(activity, "LoginVersion").contains("LoginV2") ?
                SystemFunction.launcherLoginActionV2
                        () :
                SystemFunction.launcherLoginAction();
    }

    private void showError(String error) {
        ToastUtil.getInstance(this).makeText(error);
    }

    @Override
    public void onWXLoginSuccess(final String openId) {
        // Only the WeChat result is posted to the UI thread before use. The QQ and Weibo callbacks
        // below call the presenter directly on whichever thread invokes them.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                mPresenter.checkThirdPartId(AssociatedAccountInfo.getWeChatType(), openId);
                // The stored id is what onCheckThirdPartShouldCheckMobile later passes to the
                // binder screen.
                mCurrentId = openId;
            }
        });
    }

    @Override
    public void onWXLoginFailure(String error) {
        showError(error);
    }

    @Override
    public void onQQLoginSuccess(final String openId) {
        mPresenter.checkThirdPartId(AssociatedAccountInfo.getQQType(), openId);
        mCurrentId = openId;
    }

    @Override
    public void onQQLoginFailure(String error) {
        showError(error);
    }

    @Override
    public void onQQLoginCancel() {
        // A cancel is only logged. No toast is shown, and mCurrentId stays empty.
        Logger.i(TAG, "User cancels QQ login.");
    }

    @Override
    public void onWBLoginSuccess(String accessToken) {
        // For Weibo the access token itself serves as the third-party id, both for the check and
        // for the binder screen.
        mPresenter.checkThirdPartId(AssociatedAccountInfo.getWeiboType(), accessToken);
        mCurrentId = accessToken;
    }

    @Override
    public void onWBLoginFailure(String error) {
        showError(error);
    }

    @Override
    public void onWBLoginCancel() {
        Logger.i(TAG, "User cancels Weibo login");
    }

    @Override
    public void onCheckThirdPartIdSuccess(PatientAccount result) {
        // The account is already linked, so it is turned into a login result and used to go home
        // directly.
        jump2Home(PatientAccount.createLoginResult(result));
    }

    @Override
    public void onCheckThirdPartShouldCheckMobile() {
        // Both values must come from the same attempt. Type is set at click and id at success, so
        // a stale type would only appear if another click interleaved.
        ThirdChannelBinderActivity.startActivity(mCurrentType, mCurrentId, this);
    }

    @Override
    public void onCheckThirdPartIdFailure(String error) {
        showError(error);
    }

    @Override
    public void onEventMainThread(Object message) {
        // A LoginSuccessEvent is consumed here without calling super, while every other message
        // goes to the base class. This is the reverse of the binder screen, which calls super
        // first.
        if (message instanceof LoginSuccessEvent) {
            LoginSuccessEvent successEvent = (LoginSuccessEvent) message;
            jump2Home(successEvent.getResult());
        } else
            super.onEventMainThread(message);
    }
}
