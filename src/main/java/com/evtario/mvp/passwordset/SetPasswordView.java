/*
 * Callbacks a set-password screen implements to show progress, a password error, success and
 * request failures.
 */
package com.evtario.mvp.passwordset;

public interface SetPasswordView {
    void showProgress();

    void hideProgress();

    void setPasswordError();

    void setPasswordChanged(String result);

    void setHttpException(int exceptionType, String result);
}
