/*
 * Callbacks for sending a card confirm code: progress on and off, the tips text (received as
 * cardNum), and an error message.
 */
package com.evtario.patientbase.doctorschedulemsg;

public interface CardConfirmCodeSendView {

    void showProgress();

    void hideProgress();

    void confirmCodeSendFinish(String cardNum);

    void setHttpException(String error);
}
