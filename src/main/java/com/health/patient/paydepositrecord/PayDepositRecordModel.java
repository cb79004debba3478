/*
 * Wraps the payment records; the list starts empty, so it is non-null unless setRecords is given
 * null.
 */
package com.health.patient.paydepositrecord;

import java.util.ArrayList;
import java.util.List;

public class PayDepositRecordModel {

    private List<PayDepositRecord> records = new ArrayList<>();

    public List<PayDepositRecord> getRecords() {
        return records;
    }

    public void setRecords(List<PayDepositRecord> records) {
        this.records = records;
    }
}
