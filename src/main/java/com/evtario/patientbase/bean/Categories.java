/*
 * Holds one category of doctors: a title, an integer type, a show_expert switch and its doctors,
 * with checks on the type.
 */
package com.evtario.patientbase.bean;

import java.util.List;

public class Categories {

    private String category_title;
    private int category_type;
    /**
     * Kept apart from category_type; isExpertDoctor reads only the type, never this switch.
     */
    private boolean show_expert;
    private List<DoctorInfo> doctor_array;

    public String getCategory_title() {
        return category_title;
    }

    public void setCategory_title(String category_title) {
        this.category_title = category_title;
    }

    public int getCategory_type() {
        return category_type;
    }

    public void setCategory_type(int category_type) {
        this.category_type = category_type;
    }

    public boolean isShow_expert() {
        return show_expert;
    }

    public void setShow_expert(boolean show_expert) {
        this.show_expert = show_expert;
    }

    public List<DoctorInfo> getDoctor_array() {
        return doctor_array;
    }

    public void setDoctor_array(List<DoctorInfo> doctor_array) {
        this.doctor_array = doctor_array;
    }

    /**
     * Type 1 is expert and 2 is normal; any other value, including the 0 of an unset field, makes
     * both checks false.
     */
    public boolean isExpertDoctor() {
        return category_type == CATEGORY_TYPE_EXPERT;
    }

    public boolean isNormalDoctor() {
        return category_type == CATEGORY_TYPE_NORMAL;
    }

    private static final int CATEGORY_TYPE_EXPERT = 1;
    private static final int CATEGORY_TYPE_NORMAL = 2;
}
