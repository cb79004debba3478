/*
 * Requests a bill for confirmation by order and doctor, with an optional consult type.
 */
package com.health.patient.confirmationbill.presenter;

public interface ConfirmationBillPresenter {

    void getConfirmationBill(String orderId, String doctorGuid);

    void getConfirmationBill(String orderId, String doctorGuid, String consultType);
}
