/*
 * Shows loading and the outcome of the bill request: the raw response on success, the server's
 * message on failure.
 */
package com.health.patient.confirmationbill.view;

public interface ConfirmationBillView {

    void showProgress();

    void hideProgress();

    void refreshConfirmationBillSuccess(String result);

    void refreshConfirmationBillFailure(String error);
}
