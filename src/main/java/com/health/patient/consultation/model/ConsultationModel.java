package com.health.patient.consultation.model;

import java.util.List;

/**
 * One page of the consultation list: the screen title and its doctors.
 */
public class ConsultationModel {
    private String title;
    /**
     * The doctors of the page; null until set.
     */
    private List<Doctor> doctor_array;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Doctor> getDoctor_array() {
        return doctor_array;
    }

    public void setDoctor_array(List<Doctor> doctor_array) {
        this.doctor_array = doctor_array;
    }
}
