/*
 * Holds one drug of an order's details, built by DrugOrderDetailsPresenterImpl from each element
 * of the "drugs" array and shown in a TYPE_DRUG_INFO row.
 */
package com.health.patient.mydrugorder.v2.detail;

public class SimpleDrugInfo {

    private String name;
    private String price;
    private String unit;
    /**
     * Kept as text, like the price, so it is shown as the server sent it.
     */
    private String number;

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

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
