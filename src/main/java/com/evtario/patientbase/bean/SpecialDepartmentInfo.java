/*
 * A named group of DepartmentInfo entries: one display name and the list, stored and returned as
 * given, with the list null until set.
 */
package com.evtario.patientbase.bean;

import java.util.List;

public class SpecialDepartmentInfo {

    private String display_name;
    private List<DepartmentInfo> info_list;

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public List<DepartmentInfo> getInfo_list() {
        return info_list;
    }

    public void setInfo_list(List<DepartmentInfo> info_list) {
        this.info_list = info_list;
    }

}
