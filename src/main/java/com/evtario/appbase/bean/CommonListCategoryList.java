package com.evtario.appbase.bean;

import java.util.List;

/**
 * The groups of issued list items the server returns.
 */
public class CommonListCategoryList {
    /**
     * Null until set. It is returned as stored, so changes to the list show here.
     */
    private List<CommonListCategory> groups;

    public List<CommonListCategory> getGroups() {
        return groups;
    }

    public void setGroups(List<CommonListCategory> groups) {
        this.groups = groups;
    }
}
