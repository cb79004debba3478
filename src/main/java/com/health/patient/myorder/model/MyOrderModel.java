/*
 * Holds a page of the order list: its rows as InfoListModel entries and a NullPageInfoModel with a
 * title, url and content, each read and set as is.
 */
package com.health.patient.myorder.model;

import java.util.List;

public class MyOrderModel {

    private List<InfoListModel> infoList;
    private NullPageInfoModel nullPageInfo;

    public List<InfoListModel> getInfoList() {
        return infoList;
    }

    public void setInfoList(List<InfoListModel> infoList) {
        this.infoList = infoList;
    }

    public NullPageInfoModel getNullPageInfo() {
        return nullPageInfo;
    }

    public void setNullPageInfo(NullPageInfoModel nullPageInfo) {
        this.nullPageInfo = nullPageInfo;
    }
}
