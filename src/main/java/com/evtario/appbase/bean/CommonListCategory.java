/*
 * Pairs a group name with its items. The setter stores the given list as is, and it is null until
 * set.
 */
package com.evtario.appbase.bean;

import java.util.List;

/**
 * A titled group of issued list items.
 */
public class CommonListCategory {
    private String name;
    private List<CommonList> items;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CommonList> getItems() {
        return items;
    }

    public void setItems(List<CommonList> items) {
        this.items = items;
    }
}
