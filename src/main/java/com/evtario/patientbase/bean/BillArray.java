/*
 * Holds one billed item as text: its code, name, number and value, all kept unparsed. It is
 * Serializable, so it can be put into an Intent or Bundle as a whole, and its fields are all
 * Strings, which serialize with no further work.
 */
package com.evtario.patientbase.bean;

import java.io.Serializable;

public class BillArray implements Serializable {

    private String itemCode;
    private String itemName;
    private String itemNum;
    private String itemValue;

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemNum() {
        return itemNum;
    }

    public void setItemNum(String itemNum) {
        this.itemNum = itemNum;
    }

    public String getItemValue() {
        return itemValue;
    }

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }
}
