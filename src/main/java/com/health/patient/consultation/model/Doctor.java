/*
 * Holds one doctor entry as flat fields, each with a plain getter and setter. No method checks or
 * converts a value, so nulls and any strings pass through unchanged.
 */
package com.health.patient.consultation.model;

/**
 * A doctor of the consultation list (consultation/doctor_list): who, what they are good at, and which consultations they take ("1": supported).
 */
public class Doctor {
    private String doctor_guid;
    private String doctor_name;
    private String avatar;
    private String department_name;
    private String skill;
    /**
     * call_support and video_support are strings, not booleans, so test them by comparing with
     * "1". A null here means the value was never set.
     */
    private String call_support;
    private String video_support;
    /**
     * recommended is a primitive int, so a doctor whose value was never set reads as 0 rather than
     * null.
     */
    private int recommended;

    public String getDoctor_guid() {
        return doctor_guid;
    }

    public void setDoctor_guid(String doctor_guid) {
        this.doctor_guid = doctor_guid;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public void setDepartment_name(String department_name) {
        this.department_name = department_name;
    }

    public String getSkill() {
        return skill;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public String getCall_support() {
        return call_support;
    }

    public void setCall_support(String call_support) {
        this.call_support = call_support;
    }

    public String getVideo_support() {
        return video_support;
    }

    public void setVideo_support(String video_support) {
        this.video_support = video_support;
    }

    public int getRecommended() {
        return recommended;
    }

    public void setRecommended(int recommended) {
        this.recommended = recommended;
    }
}
