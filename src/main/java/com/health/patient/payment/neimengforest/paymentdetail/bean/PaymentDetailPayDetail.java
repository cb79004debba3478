/*
 * Cost breakdown of a payment: the total, the part covered by medical insurance and the part left
 * to pay, with their labels and extra KeyValue rows. All amounts are strings as received.
 */
package com.health.patient.payment.neimengforest.paymentdetail.bean;

import com.evtario.appbase.bean.KeyValue;
import java.util.List;

/**
 * What was or is to be paid; display 1: part of it is paid by medical insurance.
 */
public class PaymentDetailPayDetail {

    private String typeContent;
    /**
     * An int, so a missing key leaves 0; only an explicit 1 marks the insured case.
     */
    private int display;
    private String cost;
    /**
     * Insured amount, labelled by medicalTypeContent.
     */
    private String medicalCost;
    private String medicalTypeContent;
    /**
     * Remaining amount to pay, labelled by payCostText.
     */
    private String payCost;
    private String payCostText;
    /**
     * Further name-value rows; null when the response has no list.
     */
    private List<KeyValue> list;

    public String getTypeContent() {
        return typeContent;
    }

    public void setTypeContent(String typeContent) {
        this.typeContent = typeContent;
    }

    public int getDisplay() {
        return display;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getMedicalCost() {
        return medicalCost;
    }

    public void setMedicalCost(String medicalCost) {
        this.medicalCost = medicalCost;
    }

    public String getMedicalTypeContent() {
        return medicalTypeContent;
    }

    public void setMedicalTypeContent(String medicalTypeContent) {
        this.medicalTypeContent = medicalTypeContent;
    }

    public String getPayCost() {
        return payCost;
    }

    public void setPayCost(String payCost) {
        this.payCost = payCost;
    }

    public String getPayCostText() {
        return payCostText;
    }

    public void setPayCostText(String payCostText) {
        this.payCostText = payCostText;
    }

    public List<KeyValue> getList() {
        return list;
    }

    public void setList(List<KeyValue> list) {
        this.list = list;
    }
}
