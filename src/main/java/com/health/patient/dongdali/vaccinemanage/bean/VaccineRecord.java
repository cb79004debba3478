package com.health.patient.dongdali.vaccinemanage.bean;

import java.util.List;

/**
 * The doses due at one age (date is the age, e.g. 出生时 or 2月龄).
 */
public class VaccineRecord {

    /**
     * A label, not a date, so it cannot be parsed or sorted as one.
     */
    private String date;
    private List<VaccineItem> list;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<VaccineItem> getList() {
        return list;
    }

    public void setList(List<VaccineItem> list) {
        this.list = list;
    }
}
