/*
 * Receives progress changes and either the raw bill-status response or the error.
 */
package com.health.patient.bill;

public interface BillStatusView {

    void showProgress();

    void hideProgress();

    void getVisitorStatusSuccess(String result);

    void getVisitorStatusFailure(int type, String error);
}
