/*
 * Plain bean holding the home page's family doctor list, star doctor list and two int flags.
 * Accessor names keep the underscore field names, so any bean-based mapping sees those names.
 */
package com.health.patient.tabsummary;

import com.evtario.patientbase.bean.DoctorInfo;
import com.evtario.patientbase.bean.FamilyDoctorInfo;

import java.util.List;

/**
 * 首页的家庭医生和明星医生；show_empty_*为1时保留卡片并显示空状态
 */
public class FamilyAndStarDoctorModel {
    /**
     * Stays null until set, so callers of the getters must handle null as well as empty lists.
     */
    private List<FamilyDoctorInfo> family_doctor_array;
    private List<DoctorInfo> doctor_array;
    private int show_empty_family_doctor;
    private int show_empty_star_doctor;

    public List<FamilyDoctorInfo> getFamily_doctor_array() {
        return family_doctor_array;
    }

    public void setFamily_doctor_array(List<FamilyDoctorInfo> family_doctor_array) {
        this.family_doctor_array = family_doctor_array;
    }

    public List<DoctorInfo> getDoctor_array() {
        return doctor_array;
    }

    public void setDoctor_array(List<DoctorInfo> doctor_array) {
        this.doctor_array = doctor_array;
    }

    public int getShow_empty_family_doctor() {
        return show_empty_family_doctor;
    }

    public void setShow_empty_family_doctor(int show_empty_family_doctor) {
        this.show_empty_family_doctor = show_empty_family_doctor;
    }

    public int getShow_empty_star_doctor() {
        return show_empty_star_doctor;
    }

    public void setShow_empty_star_doctor(int show_empty_star_doctor) {
        this.show_empty_star_doctor = show_empty_star_doctor;
    }

    /**
     * Only the exact value 1 counts; 0, 2 or -1 all give false, and an unset field defaults to 0
     * and so reads false.
     */
    public boolean isShowEmptyViewForFamilyDoctor() {
        return show_empty_family_doctor == 1;
    }

    public boolean isShowEmptyViewForStarDoctor() {
        return show_empty_star_doctor == 1;
    }
}
