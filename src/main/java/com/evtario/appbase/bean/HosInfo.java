/*
 * Holds four page urls as plain strings with getters and setters. Any of them is null until set,
 * and nothing here checks that a value is a valid url.
 */
package com.evtario.appbase.bean;

/**
 * Pages the hospital configures; a navigation item names which one it opens (hospital_url_key).
 */
public class HosInfo {
    /**
     * Each of the four urls is independent; setting one leaves the others as they were.
     */
    private String hospitalUrl;
    private String navigationUrl;
    private String trafficUrl;
    private String introductionUrl;

    public String getHospitalUrl() {
        return hospitalUrl;
    }

    public void setHospitalUrl(String hospitalUrl) {
        this.hospitalUrl = hospitalUrl;
    }

    public String getNavigationUrl() {
        return navigationUrl;
    }

    public void setNavigationUrl(String navigationUrl) {
        this.navigationUrl = navigationUrl;
    }

    public String getTrafficUrl() {
        return trafficUrl;
    }

    public void setTrafficUrl(String trafficUrl) {
        this.trafficUrl = trafficUrl;
    }

    public String getIntroductionUrl() {
        return introductionUrl;
    }

    public void setIntroductionUrl(String introductionUrl) {
        this.introductionUrl = introductionUrl;
    }
}
