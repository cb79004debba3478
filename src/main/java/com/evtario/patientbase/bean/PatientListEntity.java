/*
 * Holds one block of a patient-facing list as plain getters and setters: a display name and type,
 * a list of DoctorTalk entries and three further strings. No method checks or derives anything, so
 * every field stays null until set.
 */
package com.evtario.patientbase.bean;

import com.evtario.appbase.bean.DoctorTalk;
import java.util.List;

public class PatientListEntity {

    private String display_name;
    private String display_type;
    /**
     * Returned as stored, so a caller that changes the returned list changes this entity;
     * noneDoctorTalkText is a separate field and nothing here fills it from this list.
     */
    private List<DoctorTalk> doctorTalk_list;
    private String moreUrl;
    private String noneDoctorTalkText;
    private String talkUrl;

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public String getDisplay_type() {
        return display_type;
    }

    public void setDisplay_type(String display_type) {
        this.display_type = display_type;
    }

    public List<DoctorTalk> getDoctorTalk_list() {
        return doctorTalk_list;
    }

    public void setDoctorTalk_list(List<DoctorTalk> doctorTalk_list) {
        this.doctorTalk_list = doctorTalk_list;
    }

    public String getMoreUrl() {
        return moreUrl;
    }

    public void setMoreUrl(String moreUrl) {
        this.moreUrl = moreUrl;
    }

    public String getNoneDoctorTalkText() {
        return noneDoctorTalkText;
    }

    public void setNoneDoctorTalkText(String noneDoctorTalkText) {
        this.noneDoctorTalkText = noneDoctorTalkText;
    }

    public String getTalkUrl() {
        return talkUrl;
    }

    public void setTalkUrl(String talkUrl) {
        this.talkUrl = talkUrl;
    }

}
