/*
 * Receives progress changes and the raw reply or error text of a configuration request.
 */
package com.health.patient.cashier.view;

public interface GetConfigInfoView {

    void showProgress();

    void hideProgress();

    void refreshConfigInfoSuccess(String result);

    void refreshConfigInfoFailure(String error);
}
