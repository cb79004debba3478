package com.health.patient.membership.charge.m;

import java.util.List;

/**
 * The explanation shown on the charge screen: a title and its lines.
 */
public class MemberShipChargeInfo {

    private String title;
    /**
     * Filled from the reply's JSON. It is null when the reply has no such field.
     */
    private List<String> infoArr;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getInfoArr() {
        return infoArr;
    }

    public void setInfoArr(List<String> infoArr) {
        this.infoArr = infoArr;
    }
}
