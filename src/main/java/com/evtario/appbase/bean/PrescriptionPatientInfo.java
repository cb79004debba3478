/*
 * Carries a prescription's patient details as plain fields with a getter and setter each; nothing
 * is checked, converted or derived, so every getter returns what its setter last stored, or null
 * (0 for gender) before any set.
 */
package com.evtario.appbase.bean;

import java.util.List;

/**
 * The patient details a prescription needs.
 */
public class PrescriptionPatientInfo {
    private String name;
    /**
     * The only int field; it starts at 0 and the class gives no meaning to any value.
     */
    private int gender;
    private String mobile;
    private String birthdate;
    private String card_no;
    private String address;
    /**
     * Kept beside address with no link between them: setting one never changes the other.
     */
    private List<String> address_list;
    /**
     * A String, not a boolean, so its values are whatever the caller stores; nothing here reads it
     * together with chronic_disease or its list.
     */
    private String has_chronic_disease;
    private String chronic_disease;
    private List<String> chronic_disease_list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<String> getAddress_list() {
        return address_list;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getAddress_list; the same holds for setChronic_disease_list.
     */
    public void setAddress_list(List<String> address_list) {
        this.address_list = address_list;
    }

    public String getHas_chronic_disease() {
        return has_chronic_disease;
    }

    public void setHas_chronic_disease(String has_chronic_disease) {
        this.has_chronic_disease = has_chronic_disease;
    }

    public String getChronic_disease() {
        return chronic_disease;
    }

    public void setChronic_disease(String chronic_disease) {
        this.chronic_disease = chronic_disease;
    }

    public List<String> getChronic_disease_list() {
        return chronic_disease_list;
    }

    public void setChronic_disease_list(List<String> chronic_disease_list) {
        this.chronic_disease_list = chronic_disease_list;
    }
}
