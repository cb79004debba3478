package com.evtario.appbase.bean;

/**
 * The hospital configuration the server returns.
 */
public class HospitalConfigInfo {
    /**
     * info is null until set. Check it before reading its urls.
     */
    private HosInfo info;

    public HosInfo getInfo() {
        return info;
    }

    public void setInfo(HosInfo info) {
        this.info = info;
    }
}
