/*
 * Item section of a payment detail: KeyValue rows for the items and the total cost as a string.
 */
package com.health.patient.payment.neimengforest.paymentdetail.bean;

import com.evtario.appbase.bean.KeyValue;
import java.util.List;

public class PaymentDetailProjectDetail {

    private List<KeyValue> list;
    /**
     * Kept as text and never summed from the rows here.
     */
    private String totalCost;

    public List<KeyValue> getList() {
        return list;
    }

    public void setList(List<KeyValue> list) {
        this.list = list;
    }

    public String getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(String totalCost) {
        this.totalCost = totalCost;
    }
}
