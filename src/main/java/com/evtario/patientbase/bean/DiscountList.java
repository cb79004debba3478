/*
 * Wraps a list of discounts; the getter returns it as set, or null.
 */
package com.evtario.patientbase.bean;

import java.util.List;

public class DiscountList {

    private List<Discount> discountArray;

    public List<Discount> getDiscountArray() {
        return discountArray;
    }

    public void setDiscountArray(List<Discount> discountArray) {
        this.discountArray = discountArray;
    }

}
