/*
 * Contract for querying bill status by card id and health card id.
 */
package com.health.patient.bill;

public interface BillStatusPresenter {

    void getBillStatus(String cardId, String healthCardId);
}
