/*
 * Plain mutable holder of the strings and the one flag that a simple doctor row displays. Setters
 * store values as given, with no checks, and getters return them unchanged. Every string starts
 * null; showArrow starts true, so a row keeps its arrow unless it is set false.
 */
package com.health.patient.mydoctor;

/**
 * What one simple doctor row shows (family or star doctor on the home screen).
 */
public class DoctorItemViewData {
    private String guid;
    private String xbId;
    private String avatar;
    private String name;
    private String title;
    private String subtitle;
    private String signedDay;
    private String workDay;
    private String buttonText;
    private String filterStr;
    /**
     * Defaults to true, so only data that calls setShowArrow(false) hides the arrow.
     */
    private boolean showArrow = true;

    /**
     * Null until set, like every other string field here.
     */
    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getXbId() {
        return xbId;
    }

    public void setXbId(String xbId) {
        this.xbId = xbId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSignedDay() {
        return signedDay;
    }

    public void setSignedDay(String signedDay) {
        this.signedDay = signedDay;
    }

    public String getWorkDay() {
        return workDay;
    }

    public void setWorkDay(String workDay) {
        this.workDay = workDay;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getFilterStr() {
        return filterStr;
    }

    public void setFilterStr(String filterStr) {
        this.filterStr = filterStr;
    }

    public boolean isShowArrow() {
        return showArrow;
    }

    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
    }
}
