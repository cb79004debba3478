/*
 * Pairs a month text with the bills listed under it; the list is null until set.
 */
package com.evtario.patientbase.bean;

import java.util.List;

public class BillOfMonth {

    private String month;
    private List<Bill> array;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public List<Bill> getArray() {
        return array;
    }

    public void setArray(List<Bill> array) {
        this.array = array;
    }

}
