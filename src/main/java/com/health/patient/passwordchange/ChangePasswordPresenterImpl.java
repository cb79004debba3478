/*
 * Checks the three inputs in order and sends the verification request only when all are non-empty;
 * the view then either moves on to setting the password or hides its progress.
 */
package com.health.patient.passwordchange;

import android.content.Context;
import android.text.TextUtils;

import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

/**
 * 找回密码第一步：校验手机号和短信验证码，通过后进入设置新密码
 */
public class ChangePasswordPresenterImpl implements ChangePasswordPresenter {
    private final ChangePasswordView changePasswordView;
    private final EvtarioHttpRequestUtil mRequest;

    public ChangePasswordPresenterImpl(ChangePasswordView changePasswordView, Context context) {
        this.changePasswordView = changePasswordView;
        this.mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void validateSetPassword(String username, String authorityCode, String roleType) {
        // TextUtils.isEmpty is true for null and for "", and only the first empty field is
        // reported: with both username and code empty, only setUsernameError is called.
        if (TextUtils.isEmpty(username)) {
            changePasswordView.setUsernameError();
        } else if (TextUtils.isEmpty(authorityCode)) {
            changePasswordView.setAuthorityCodeError();
        } else if (TextUtils.isEmpty(roleType)) {
            changePasswordView.setAccountTypeError();
        } else {
            // Progress shows only once a request is really sent, so an input error never leaves a
            // spinner up.
            changePasswordView.showProgress();
            mRequest.checkVerificationCode(username, authorityCode, roleType, new HttpRequestListener() {
                @Override
                public void onSuccess(String result) {
                    changePasswordView.navigateToSetPassword();
                }

                @Override
                public boolean onFailure(int errorNo, String strMsg) {
                    changePasswordView.hideProgress();
                    // Not handled here: the HTTP layer shows the server's message.
                    return false;
                }
            });
        }
    }
}
