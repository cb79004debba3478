/*
 * Registration actions: submit credentials, or load the role's protocol.
 */
package com.health.patient.register;

public interface RegisterPresenter {
    void registerCredentials(String username, String password, String authorityCode, String roleType, String referral);

    void fetchRegisterProtocol(String roleType);
}
