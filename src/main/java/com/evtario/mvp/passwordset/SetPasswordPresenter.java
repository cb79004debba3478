package com.evtario.mvp.passwordset;

/**
 * Only the typed passwords are checked here; the server checks the rest.
 */
public interface SetPasswordPresenter {
    /**
     * Sets a new password (typed twice), proven by the old password or by the verification code.
     */
    void resetPassword(String account, String oldPassword, String password, String confirmPassword,
                       String pinCode, String roleType);
}
