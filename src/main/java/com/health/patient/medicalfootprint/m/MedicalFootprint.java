/*
 * Holds the three counts as strings. fastjson fills them through the setters, whose names match
 * the JSON keys appointment_count, jiancha_count and jianyan_count. A missing key leaves its field
 * null, so the view must handle null counts.
 */
package com.health.patient.medicalfootprint.m;

/**
 * How many registrations, inspections (jiancha) and tests (jianyan) a person has had.
 */
public class MedicalFootprint {

    private String appointment_count;
    private String jiancha_count;
    private String jianyan_count;

    public String getAppointment_count() {
        return appointment_count;
    }

    public void setAppointment_count(String appointment_count) {
        this.appointment_count = appointment_count;
    }

    public String getJiancha_count() {
        return jiancha_count;
    }

    public void setJiancha_count(String jiancha_count) {
        this.jiancha_count = jiancha_count;
    }

    public String getJianyan_count() {
        return jianyan_count;
    }

    public void setJianyan_count(String jianyan_count) {
        this.jianyan_count = jianyan_count;
    }
}
