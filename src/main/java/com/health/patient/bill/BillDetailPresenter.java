/*
 * Contract for loading one bill's detail by its id.
 */
package com.health.patient.bill;

public interface BillDetailPresenter {

    void getBillDetail(String billId);
}
