/*
 * Plain holder for the fields read from an ID card photo: name, sex, nation, ID number and
 * address. Each is a nullable String with a getter and setter, and nothing is checked or converted
 * here.
 */
package com.health.patient.healthcard.create;

/**
 * What was read from a photo of an ID card.
 */
public class IdCardInfoBean {
    private String name;
    private String sex;
    private String nation;
    private String id_card;
    private String address;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
