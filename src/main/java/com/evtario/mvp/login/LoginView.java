/*
 * Screen side of login: progress, per-field errors, the raw sign-in answer and failures.
 */
package com.evtario.mvp.login;

public interface LoginView {
    void showProgress();

    void hideProgress();

    void setLoginUsernameError();

    void setPasswordError();

    void navigateToHome(String result);

    void setHttpException(String error);
}
