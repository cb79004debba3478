/*
 * Checks the typed credentials and signs in for the given role.
 */
package com.evtario.mvp.login;

public interface LoginPresenter {
    void validateCredentials(String username, String password, String roleType);
}
