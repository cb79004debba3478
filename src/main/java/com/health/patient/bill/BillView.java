/*
 * Receives progress changes and either the raw bill-list response or the error.
 */
package com.health.patient.bill;

public interface BillView {

    void showProgress();

    void hideProgress();

    void updateBillSuccess(String result);

    void updateBillFail(int statusCode, String error);
}
