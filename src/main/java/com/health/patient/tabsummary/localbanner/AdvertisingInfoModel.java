/*
 * Holds the banner item list; infoArr stays null when never set, and the presenter sends an empty
 * instance on a failed parse.
 */
package com.health.patient.tabsummary.localbanner;

import java.util.List;

public class AdvertisingInfoModel {
    private List<AdvertisingItemData> infoArr;

    public List<AdvertisingItemData> getInfoArr() {
        return infoArr;
    }

    public void setInfoArr(List<AdvertisingItemData> infoArr) {
        this.infoArr = infoArr;
    }
}
