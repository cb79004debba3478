/*
 * Holds one appointment list row as the server sends it: identifiers, a title and subtitle,
 * key-value detail rows, cost, description and an action. getStatus is the only accessor that
 * changes data on the way out, mapping a missing status to an empty string.
 */
package com.health.patient.appointmentlist;

import java.util.List;

/**
 * One appointment of the list. type: 0 same-day registration, 1 appointment by schedule;
 * status: 1 to pay, 2 to visit, 3 refunded (other values only show under "all").
 */
public class AppointmentInfo {
    private String id;
    /**
     * Plain int, so a type missing from the reply reads as 0 and cannot be told apart from an
     * explicit 0.
     */
    private int type;
    private String status;
    private String title;
    private String subTitle;
    private List<AppointmentItemKeyValue> listData;
    private String cost;
    private String describeInfo;
    private String action;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returning "" instead of null lets callers compare or switch on the status without a null
     * check; an absent status therefore matches no status code.
     */
    public String getStatus() {
        return status == null ? "" : status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public List<AppointmentItemKeyValue> getListData() {
        return listData;
    }

    public void setListData(List<AppointmentItemKeyValue> listData) {
        this.listData = listData;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getDescribeInfo() {
        return describeInfo;
    }

    public void setDescribeInfo(String describeInfo) {
        this.describeInfo = describeInfo;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
