package com.health.patient.invoice.m;

import java.util.List;

/**
 * A receipt not printed yet: its lines.
 */
public class Item {

    /**
     * The lines of this receipt, shown one KeyValue per row.
     */
    private List<KeyValue> item;

    public List<KeyValue> getItem() {
        return item;
    }

    public void setItem(List<KeyValue> item) {
        this.item = item;
    }
}
