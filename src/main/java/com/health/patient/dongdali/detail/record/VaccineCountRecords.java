package com.health.patient.dongdali.detail.record;

import java.util.List;

/**
 * The doses of one vaccine for the baby, and the baby's birthday (birthdayInterval, milliseconds)
 * that bounds the dates a dose can be corrected to.
 */
public class VaccineCountRecords {

    private int type;
    /**
     * Milliseconds, while each dose's dateInterval is in seconds. A birthday of 1,500,000,000 s
     * arrives here as 1,500,000,000,000.
     */
    private long birthdayInterval;
    /**
     * Stays null when the response has no list.
     */
    private List<VaccineCountRecord> vaccineList;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getBirthdayInterval() {
        return birthdayInterval;
    }

    public void setBirthdayInterval(long birthdayInterval) {
        this.birthdayInterval = birthdayInterval;
    }

    public List<VaccineCountRecord> getVaccineList() {
        return vaccineList;
    }

    public void setVaccineList(List<VaccineCountRecord> vaccineList) {
        this.vaccineList = vaccineList;
    }
}
