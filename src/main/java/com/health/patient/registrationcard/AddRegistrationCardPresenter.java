/*
 * Creates a registration card for a person from the form fields, all passed as strings.
 */
package com.health.patient.registrationcard;

public interface AddRegistrationCardPresenter {
    void addRegistrationCard(String hospitalGuid, String name, String idCard, String gender, String mobile,
                             String cardId, String authorityCode, String hisCardNo, String relation, String cardType);
}
