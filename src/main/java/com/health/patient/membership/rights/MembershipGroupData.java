/*
 * Bean for a group of rights, read from the rightInfo object of the rights answer; list is null
 * when the JSON has none.
 */
package com.health.patient.membership.rights;

import java.util.List;

/**
 * A titled group of rights.
 */
public class MembershipGroupData {

    private String title;
    private List<MembershipItemData> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<MembershipItemData> getList() {
        return list;
    }

    public void setList(List<MembershipItemData> list) {
        this.list = list;
    }
}
