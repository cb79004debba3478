/*
 * Holds one hospital stay as mapped from a reply: its inpatient number, its admission date as text
 * and a list of key/value lines describing it.
 */
package com.health.patient.hospitalized.record;

import com.evtario.appbase.bean.KeyValue;

import java.util.List;

/**
 * One stay in hospital: its inpatient number, admission date and the lines that describe it.
 */
public class HospitalRecord {

    private String inPatientNo;
    private String inPatientDate;
    /**
     * A list, so the lines keep the order they were set in; null until set.
     */
    private List<KeyValue> infoArray;

    public String getInPatientNo() {
        return inPatientNo;
    }

    public void setInPatientNo(String inPatientNo) {
        this.inPatientNo = inPatientNo;
    }

    public String getInPatientDate() {
        return inPatientDate;
    }

    public void setInPatientDate(String inPatientDate) {
        this.inPatientDate = inPatientDate;
    }

    public List<KeyValue> getInfoArray() {
        return infoArray;
    }

    public void setInfoArray(List<KeyValue> infoArray) {
        this.infoArray = infoArray;
    }
}
