/*
 * Receives progress toggles and either the card response as a raw string or an error message.
 */
package com.health.patient.hospitalizationbills;

public interface DefaultRegistrationCardView {

    void showProgress();

    void hideProgress();

    void refreshDefaultRegistrationCardSuccess(String result);

    void refreshDefaultRegistrationCardFailure(String error);
}
