package com.healthrecord.m;

import java.util.List;

/**
 * One page of a person's health records. The flag says what the server found: 1-3 records follow,
 * 4 the user has no visiting person yet, 5 a visiting person has to be chosen.
 */
public class HealthRecordModel {

    /**
     * Text, not a number. The list is only meant to hold records with "1" to "3".
     */
    private String flag;
    private String patient_name;
    /**
     * May be null. HealthRecordAdapter.alertData treats null as no groups.
     */
    private List<HealthRecord> list;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getPatient_name() {
        return patient_name;
    }

    public void setPatient_name(String patient_name) {
        this.patient_name = patient_name;
    }

    public List<HealthRecord> getList() {
        return list;
    }

    public void setList(List<HealthRecord> list) {
        this.list = list;
    }
}
