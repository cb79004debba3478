package com.health.patient.hospitalizationbills.hospitalbillactivityv2;

import com.evtario.patientbase.bean.BillArray;

/**
 * A row of the V2 inpatient bill: a day's title (date), the closing note (footer) or a bill item.
 */
public class BillArrayV2 extends BillArray {

    /**
     * fastjson fills these by name from each entry of the response's array, together with the
     * inherited BillArray fields.
     */
    private String date;
    private String footer;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getFooter() {
        return footer;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }
}
