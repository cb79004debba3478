/*
 * Signs the current user out on the server.
 */
package com.evtario.mvp.logout;

public interface LogoutPresenter {
    void logout();
}
