/*
 * Bean for one entry of rulesArray in MemberShipLevelDetail, filled from JSON through these
 * setters; levelUrl holds the icon's address, and any field missing from the JSON stays null.
 */
package com.health.patient.membership.leveldetail.m;

/**
 * One membership level: its icon, name and what it gives.
 */
public class MemberShipLevelDetailItem {

    private String levelUrl;
    private String title;
    private String content;

    public String getLevelUrl() {
        return levelUrl;
    }

    public void setLevelUrl(String levelUrl) {
        this.levelUrl = levelUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
