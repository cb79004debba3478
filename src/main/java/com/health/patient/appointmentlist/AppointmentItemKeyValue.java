package com.health.patient.appointmentlist;

/**
 * One "key: value" row of an appointment in the list (patient, time, department ...).
 */
public class AppointmentItemKeyValue {
    /**
     * Both fields stay null until set; nothing here replaces a missing key or value.
     */
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
