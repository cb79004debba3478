package com.health.patient.mydrugorder.v2;

/**
 * One drug of an order, as one line of text (name, amount).
 */
public class DrugSummary {

    /**
     * One line of text per drug. No formatting happens in this class.
     */
    private String drugInfo;

    public String getDrugInfo() {
        return drugInfo;
    }

    public void setDrugInfo(String drugInfo) {
        this.drugInfo = drugInfo;
    }
}
