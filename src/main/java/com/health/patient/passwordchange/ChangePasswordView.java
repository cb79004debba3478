/*
 * What the presenter drives: progress, one error per empty input, and moving on.
 */
package com.health.patient.passwordchange;

public interface ChangePasswordView {
    void showProgress();

    void hideProgress();

    void setUsernameError();

    void setAccountTypeError();

    void setAuthorityCodeError();

    void navigateToSetPassword();
}
