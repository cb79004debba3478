/*
 * A plain data holder that fastjson fills through its setters from the response's data object and
 * that the info screen reads through its getters; every field starts null and stays null when the
 * server leaves it out.
 */
package com.net_hospital.writecase;

import java.util.List;
import java.util.Map;

/**
 * The case record of one network-hospital order: the patient, the appointment, the patient's state
 * (an index into stateEnums, as text) and the written fields in infos (zhusu, xianbingshi,
 * jiwangshi, chuzhiyijian, huanzhebingqing).
 */
public class WriteCase {

    private String id;
    private String patientName;
    private String sex;
    private String age;
    private String orderTime;
    private String telePhone;
    /**
     * Kept as text; the info screen parses it as a position in stateEnums, e.g. "1" with ["a","b"]
     * shows b, and it shows any value that is not a valid position unchanged.
     */
    private String state;
    /**
     * The state labels in the server's order; their positions are what state refers to.
     */
    private List<String> stateEnums;
    /**
     * Maps field name to written text; the info screen reads zhusu, xianbingshi, jiwangshi and
     * chuzhiyijian from it.
     */
    private Map<String, String> infos;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getTelePhone() {
        return telePhone;
    }

    public void setTelePhone(String telePhone) {
        this.telePhone = telePhone;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public List<String> getStateEnums() {
        return stateEnums;
    }

    public void setStateEnums(List<String> stateEnums) {
        this.stateEnums = stateEnums;
    }

    public Map<String, String> getInfos() {
        return infos;
    }

    public void setInfos(Map<String, String> infos) {
        this.infos = infos;
    }
}
