/*
 * Mutable holder for a doctor listing: a list of date strings, a list of Categories, one date
 * string and a list of DoctorInfo entries. Each getter and setter only returns or stores the
 * reference it is given, with no checks, copies or defaults, so every field is null until it is
 * set.
 */
package com.evtario.patientbase.bean;

import java.util.List;

public class DoctorListModel {

    private List<String> available_date_array;
    private List<Categories> categories;
    private String date;
    private List<DoctorInfo> doctor_array;

    public List<String> getAvailable_date_array() {
        return available_date_array;
    }

    public void setAvailable_date_array(List<String> available_date_array) {
        this.available_date_array = available_date_array;
    }

    public List<Categories> getCategories() {
        return categories;
    }

    public void setCategories(List<Categories> categories) {
        this.categories = categories;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<DoctorInfo> getDoctor_array() {
        return doctor_array;
    }

    public void setDoctor_array(List<DoctorInfo> doctor_array) {
        this.doctor_array = doctor_array;
    }

}
