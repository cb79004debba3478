/*
 * Rejects an empty account, then an empty password, each through its own view error. Only then
 * does it show progress and send the login for the given role. The answer either takes the user
 * home or shows the failure.
 */
package com.evtario.mvp.login;

import android.content.Context;
import android.text.TextUtils;

import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

/**
 * Checks that account and password were typed, then signs in on the server.
 */
public class LoginPresenterImpl implements LoginPresenter {
    private final LoginView loginView;
    private final Context context;

    public LoginPresenterImpl(LoginView loginView, Context context) {
        this.loginView = loginView;
        this.context = context;
    }

    @Override
    public void validateCredentials(String username, String password, String roleType) {
        // The account is checked first, so each attempt shows at most one field error.
        if (TextUtils.isEmpty(username)) {
            loginView.setLoginUsernameError();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            loginView.setPasswordError();
            return;
        }
        loginView.showProgress();
        new EvtarioHttpRequestUtil(context).login(username, password, roleType, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                // Progress is hidden in both callbacks before the outcome is shown.
                loginView.hideProgress();
                loginView.navigateToHome(result);
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                loginView.hideProgress();
                // Only the failure message reaches the view; the error number is not passed on.
                loginView.setHttpException(strMsg);
                return true;
            }
        });
    }
}
