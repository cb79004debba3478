/*
 * Contract for loading one page of bills, with an optional progress indicator.
 */
package com.health.patient.bill;

public interface MyBillPresenter {

    void getMyBill(String cardId, String healthCardId, String type, String page, String pageSize,
                   boolean showProgress);
}
