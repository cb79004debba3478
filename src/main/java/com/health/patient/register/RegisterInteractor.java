/*
 * Sends registration data or fetches the protocol URL, reporting through the given listener.
 */
package com.health.patient.register;

public interface RegisterInteractor {
    void register(String username, String password, String authorityCode, String roleType, String referral, OnRegisterFinishedListener listener);

    void getRegisterProtocol(String roleType, OnRegisterFinishedListener listener);
}
