/*
 * Keeps name, cost and action date as the strings received, with one getter and setter each; cost
 * and date are neither parsed nor checked, and unset fields are null.
 */
package com.health.patient.paydepositrecord;

/**
 * One payment of an inpatient's deposit.
 */
public class PayDepositRecord {

    private String name;
    private String cost;
    private String actionDate;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getActionDate() {
        return actionDate;
    }

    public void setActionDate(String actionDate) {
        this.actionDate = actionDate;
    }
}
