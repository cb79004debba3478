/*
 * Holder for a titled list: two display strings and a list of InfoListEntity items, each with a
 * plain getter and setter.
 */
package com.evtario.patientbase.bean;

import com.evtario.appbase.bean.InfoListEntity;

import java.util.List;

public class Feed {

    private String display_name;
    private String display_more;
    /**
     * Held by reference, so a caller that changes the list it passed in also changes this Feed's
     * contents; it is null until setList is called.
     */
    private List<InfoListEntity> list;

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public String getDisplay_more() {
        return display_more;
    }

    public void setDisplay_more(String display_more) {
        this.display_more = display_more;
    }

    public List<InfoListEntity> getList() {
        return list;
    }

    public void setList(List<InfoListEntity> list) {
        this.list = list;
    }

}
