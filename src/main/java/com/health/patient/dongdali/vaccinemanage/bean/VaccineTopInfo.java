package com.health.patient.dongdali.vaccinemanage.bean;

/**
 * The head of the vaccine screen: the baby and the next doses, or, with no baby yet, the tips image (tipsUrl).
 */
public class VaccineTopInfo {

    private String tipsUrl;
    /**
     * Null when there is no baby yet. Checking it decides which head the screen shows.
     */
    private VaccineBabyInfo babyInfo;
    private VaccineNext nextInfo;

    public String getTipsUrl() {
        return tipsUrl;
    }

    public void setTipsUrl(String tipsUrl) {
        this.tipsUrl = tipsUrl;
    }

    public VaccineBabyInfo getBabyInfo() {
        return babyInfo;
    }

    public void setBabyInfo(VaccineBabyInfo babyInfo) {
        this.babyInfo = babyInfo;
    }

    public VaccineNext getNextInfo() {
        return nextInfo;
    }

    public void setNextInfo(VaccineNext nextInfo) {
        this.nextInfo = nextInfo;
    }
}
