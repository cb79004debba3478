package com.health.patient.registrationcard;

/**
 * A screen that asks for an SMS confirmation code.
 */
public interface RegistrationCardConfirmCodeSendView {
    /**
     * result is the server's answer, passed on unparsed.
     */
    void dealWithConfirmCodeResult(String result);

    void setHttpException(String msg);
}
