package com.health.patient.registrationcard;

/**
 * Asks the server to send an SMS confirmation code.
 */
public interface RetrieveConfirmCodePresenter {
    /**
     * @param mobile    where the code is sent
     * @param operation what the code is for, e.g. "bind_card"
     * @param cardId    the card it concerns, or "" for a new one
     */
    void doRetrieveConfirmCode(String mobile, String operation, String cardId);
}
