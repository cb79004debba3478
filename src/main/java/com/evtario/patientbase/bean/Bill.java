/*
 * Holds one bill entry as plain text fields: an id, an item name, an item value and a time; no
 * field is parsed or checked, so values stay exactly as set.
 */
package com.evtario.patientbase.bean;

public class Bill {

    private String billId;
    private String itemName;
    private String itemValue;
    private String time;

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemValue() {
        return itemValue;
    }

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

}
