/*
 * Declares validateSetPassword, the check that runs before a new password is set.
 */
package com.health.patient.passwordchange;

public interface ChangePasswordPresenter {
    void validateSetPassword(String username, String authorityCode, String roleType);
}
