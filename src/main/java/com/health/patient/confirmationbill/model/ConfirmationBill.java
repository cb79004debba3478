/*
 * Plain bean for the bill shown before paying for a consultation, with no logic of its own.
 * ConfirmationBillPresenterImpl hands the raw response to its view, so instances of this class are
 * built outside the presenter.
 */
package com.health.patient.confirmationbill.model;

import java.util.List;

/**
 * The bill of a consultation with a doctor, shown for confirmation before paying.
 */
public class ConfirmationBill {

    private String avatar;
    private String doctor_name;
    private String department_name;
    /**
     * The fee is kept as text. Nothing here parses it, so any sum or comparison must convert it
     * first.
     */
    private String consult_fee;
    private String consult_fee_desc;
    /**
     * patient_mobile and symptom_desc describe the patient's side of the bill. Like every field
     * here, they stay null until their setter runs.
     */
    private String patient_mobile;
    private String symptom_desc;
    private String payment_desc;
    /**
     * tipsText and tipsMobile are independent strings; either may be null if the other is set.
     */
    private String tipsText;
    private String tipsMobile;
    /**
     * The channels offered for this order. The list is null until set, so check it before
     * iterating.
     */
    private List<ChannelList> channel_list;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public void setDepartment_name(String department_name) {
        this.department_name = department_name;
    }

    public String getConsult_fee() {
        return consult_fee;
    }

    public void setConsult_fee(String consult_fee) {
        this.consult_fee = consult_fee;
    }

    public String getConsult_fee_desc() {
        return consult_fee_desc;
    }

    public void setConsult_fee_desc(String consult_fee_desc) {
        this.consult_fee_desc = consult_fee_desc;
    }

    public String getPatient_mobile() {
        return patient_mobile;
    }

    public void setPatient_mobile(String patient_mobile) {
        this.patient_mobile = patient_mobile;
    }

    public String getSymptom_desc() {
        return symptom_desc;
    }

    public void setSymptom_desc(String symptom_desc) {
        this.symptom_desc = symptom_desc;
    }

    public String getPayment_desc() {
        return payment_desc;
    }

    public void setPayment_desc(String payment_desc) {
        this.payment_desc = payment_desc;
    }

    public String getTipsText() {
        return tipsText;
    }

    public void setTipsText(String tipsText) {
        this.tipsText = tipsText;
    }

    public String getTipsMobile() {
        return tipsMobile;
    }

    public void setTipsMobile(String tipsMobile) {
        this.tipsMobile = tipsMobile;
    }

    public List<ChannelList> getChannel_list() {
        return channel_list;
    }

    public void setChannel_list(List<ChannelList> channel_list) {
        this.channel_list = channel_list;
    }
}
