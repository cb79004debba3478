/*
 * Summary section of a payment detail: a title over a list of KeyValue rows; the list is null when
 * the response lacks it.
 */
package com.health.patient.payment.neimengforest.paymentdetail.bean;

import com.evtario.appbase.bean.KeyValue;
import java.util.List;

public class PaymentDetailProjectBrief {

    private String title;
    private List<KeyValue> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<KeyValue> getList() {
        return list;
    }

    public void setList(List<KeyValue> list) {
        this.list = list;
    }
}
