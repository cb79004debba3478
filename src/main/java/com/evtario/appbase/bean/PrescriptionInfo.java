/*
 * Holds a prescription's id, tips, amounts and drug lines as plain fields with getters and setters
 * and no checks. Both amounts are strings, so any sum or compare must parse them.
 */
package com.evtario.appbase.bean;

import java.util.List;

/**
 * A prescription to pay: its drugs and amounts.
 */
public class PrescriptionInfo {
    private String prescriptionId;
    private String tips;
    /**
     * Kept apart from totalMoney; this class neither links the two nor checks that they agree.
     */
    private String totalCost;
    private String totalMoney;
    /**
     * Null until set; the setter stores the given list as is.
     */
    private List<DrugInfo> medicine;

    public String getPrescriptionId() {
        return prescriptionId;
    }

    public void setPrescriptionId(String prescriptionId) {
        this.prescriptionId = prescriptionId;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(String totalCost) {
        this.totalCost = totalCost;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public List<DrugInfo> getMedicine() {
        return medicine;
    }

    public void setMedicine(List<DrugInfo> medicine) {
        this.medicine = medicine;
    }
}
