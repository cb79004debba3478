/*
 * Wraps one list of HospitalInfo entries with a getter and setter; the list is held by reference
 * and is null until set.
 */
package com.evtario.patientbase.bean;

import java.util.List;

public class HospitalListModel {

    private List<HospitalInfo> hospital_array;

    public List<HospitalInfo> getHospital_array() {
        return hospital_array;
    }

    public void setHospital_array(List<HospitalInfo> hospital_array) {
        this.hospital_array = hospital_array;
    }

}
