/*
 * Holds one deposit response as plain fields with getters and setters, plus a nested PersonInfo
 * for the inpatient's details; the pay button flag has only a setter and is read back only as the
 * boolean hidePayButton.
 */
package com.health.patient.paydeposit;

import java.util.List;

/**
 * An inpatient's deposit. flag "1" found, "2" no deposit yet, "3" no record of the card;
 * hide_pay_button 1 where the deposit can't be paid in the app.
 */
public class PayDeposit {

    private String flag;
    private String name;
    private String card_id;
    private String patientIdFromHIS;
    private String desc;
    private PersonInfo personInfo;
    /**
     * The titled blocks of the deposit; null unless set.
     */
    private List<PayDepositInfo> array;
    /**
     * Being an int it defaults to 0, so a response without it leaves the button shown.
     */
    private int hide_pay_button;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public String getPatientIdFromHIS() {
        return patientIdFromHIS;
    }

    public void setPatientIdFromHIS(String patientIdFromHIS) {
        this.patientIdFromHIS = patientIdFromHIS;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public PersonInfo getPersonInfo() {
        return personInfo;
    }

    public void setPersonInfo(PersonInfo personInfo) {
        this.personInfo = personInfo;
    }

    public List<PayDepositInfo> getArray() {
        return array;
    }

    public void setArray(List<PayDepositInfo> array) {
        this.array = array;
    }

    public void setHide_pay_button(int hide_pay_button) {
        this.hide_pay_button = hide_pay_button;
    }

    /**
     * Only exactly 1 hides the button: 0, 2 or an unset field all give false.
     */
    public boolean hidePayButton() {
        return hide_pay_button == 1;
    }

    /** The inpatient's details, shown as "key:value" lines under a title. */
    public static class PersonInfo {
        private String title;
        /**
         * Each entry is one already formatted line; nothing here splits it into key and value.
         */
        private List<String> content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<String> getContent() {
            return content;
        }

        public void setContent(List<String> content) {
            this.content = content;
        }
    }

}
