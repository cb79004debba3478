/*
 * Holds one card's detail as HealthCardDetailModule fills it from the reply's JSON through these
 * setters. It has plain nullable strings plus is_default, an int flag that callers read through
 * isDefault.
 */
package com.health.patient.healthcard.detail;

/**
 * One health card: its holder, the hospital's patient id and the code shown as a QR code.
 */
public class HealthCardDetailBean {
    private String name;
    private String IDCardNo;
    private String mobile;
    private String pid;
    private String barcode;
    private int is_default;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIDCardNo() {
        return IDCardNo;
    }

    public void setIDCardNo(String IDCardNo) {
        this.IDCardNo = IDCardNo;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public int getIs_default() {
        return is_default;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }

    /**
     * Only the value 1 counts as default. A 0, a missing key (which leaves the int at 0) or any
     * other number such as 2 gives false.
     */
    public boolean isDefault() {
        return is_default == 1;
    }
}
