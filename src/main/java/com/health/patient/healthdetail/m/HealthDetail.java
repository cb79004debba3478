/*
 * Holds one record's two lists. Both start empty, and the setters turn null into a new empty list,
 * so callers can iterate the getters' results without a null check.
 */
package com.health.patient.healthdetail.m;

import com.evtario.appbase.bean.Info;

import java.util.ArrayList;
import java.util.List;

/**
 * One health record in detail: the patient's lines, then the record's own lines.
 */
public class HealthDetail {

    private List<Info> patient_list = new ArrayList<>();
    private List<Info> info_list = new ArrayList<>();

    public List<Info> getPatient_list() {
        return patient_list;
    }

    public void setPatient_list(List<Info> patient_list) {
        this.patient_list = patient_list == null ? new ArrayList<Info>() : patient_list;
    }

    public List<Info> getInfo_list() {
        return info_list;
    }

    public void setInfo_list(List<Info> info_list) {
        this.info_list = info_list == null ? new ArrayList<Info>() : info_list;
    }
}
