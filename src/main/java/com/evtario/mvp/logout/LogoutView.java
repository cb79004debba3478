/*
 * Screen side of logout: progress, the raw answer and failures.
 */
package com.evtario.mvp.logout;

public interface LogoutView {
    void showProgress();

    void hideProgress();

    void logoutSuccess(String result);

    void setHttpException(String error);
}
