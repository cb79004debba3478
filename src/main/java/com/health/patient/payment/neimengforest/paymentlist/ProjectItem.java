/*
 * One item of a V3 list payment: the payment id it belongs to and the item's KeyValue rows, which
 * are null when absent.
 */
package com.health.patient.payment.neimengforest.paymentlist;

import com.evtario.appbase.bean.KeyValue;
import java.util.List;

public class ProjectItem {

    private String payment_id;
    private List<KeyValue> detail_list;

    public String getPayment_id() {
        return payment_id;
    }

    public void setPayment_id(String payment_id) {
        this.payment_id = payment_id;
    }

    public List<KeyValue> getDetail_list() {
        return detail_list;
    }

    public void setDetail_list(List<KeyValue> detail_list) {
        this.detail_list = detail_list;
    }
}
