/*
 * Declares the SMS-check screen's success and failure callbacks and an empty presenter type.
 */
package com.evtario.appbase.validatesms;

public interface ValidateSMSContract {

    interface ValidateSMSView {
        void validateSMSSuccess(String result);

        void validateSMSFailure(String msg);
    }

    interface ValidateSMSPresenter {
    }
}
