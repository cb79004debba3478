/*
 * Holds a category name and its diseases, built by fastjson from each element of the "list" array
 * that GetDiseaseInfoPresenter reads.
 */
package com.health.patient.videodiagnosis.appointment.disease;

import java.util.List;

/**
 * A group of diseases within a category of the disease history.
 */
public class DiseaseCategoryItem {
    private String diseaseCategory;
    private List<DiseaseItem> diseaselist;

    public String getDiseaseCategory() {
        return diseaseCategory;
    }

    public void setDiseaseCategory(String diseaseCategory) {
        this.diseaseCategory = diseaseCategory;
    }

    public List<DiseaseItem> getDiseaselist() {
        return diseaselist;
    }

    /**
     * The setter name decides the JSON key the diseases are read from.
     */
    public void setDiseaselist(List<DiseaseItem> diseaselist) {
        this.diseaselist = diseaselist;
    }
}
