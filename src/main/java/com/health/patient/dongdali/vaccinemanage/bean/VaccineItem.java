/*
 * A bean for one vaccine in an age group of the plan. Price and count are kept as the strings the
 * server sends, so they need parsing before any arithmetic.
 */
package com.health.patient.dongdali.vaccinemanage.bean;

/**
 * One dose in the vaccine plan; highlight marks a dose due now.
 */
public class VaccineItem {

    private String vaccineId;
    private String name;
    private String price;
    private String count;
    /**
     * This is a primitive boolean, so it stays false when the key is absent from the reply.
     */
    private boolean highlight;

    public String getVaccineId() {
        return vaccineId;
    }

    public void setVaccineId(String vaccineId) {
        this.vaccineId = vaccineId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public boolean isHighlight() {
        return highlight;
    }

    public void setHighlight(boolean highlight) {
        this.highlight = highlight;
    }
}
