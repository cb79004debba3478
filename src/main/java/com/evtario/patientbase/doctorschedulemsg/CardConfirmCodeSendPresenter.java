/*
 * Asks the server to send a visiting card's confirm code for a given operation.
 */
package com.evtario.patientbase.doctorschedulemsg;

public interface CardConfirmCodeSendPresenter {

    void registrationCardConfirmCodeSend(String operation, String cardId);
}
