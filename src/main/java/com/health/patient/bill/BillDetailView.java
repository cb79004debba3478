/*
 * Receives progress changes and either the raw bill-detail response or the error.
 */
package com.health.patient.bill;

public interface BillDetailView {

    void showProgress();

    void hideProgress();

    void updateBillDetailSuccess(String result);

    void updateBillDetailFail(int statusCode, String error);
}
