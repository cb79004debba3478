/*
 * A title and a telephone number string, both stored as given with no format check; each is null
 * until set.
 */
package com.evtario.patientbase.bean;

public class SOSInfo {

    private String title;
    private String tel;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

}
