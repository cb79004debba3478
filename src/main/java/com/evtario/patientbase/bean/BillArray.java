package com.evtario.patientbase.bean;

import java.io.Serializable;

public class BillArray implements Serializable {

    private String itemCode;

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

}
