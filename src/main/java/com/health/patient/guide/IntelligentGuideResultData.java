package com.health.patient.guide;

import com.evtario.patientbase.bean.DoctorInfo;

import java.util.List;

/**
 * The guide's suggestion for the symptoms: the department, its doctors and schedules, the text
 * shown when there are none, and the page for checking the disease oneself.
 */
public class IntelligentGuideResultData {
    /**
     * Filled from the guide's data object by field name. The presenter keeps diseaseSelfUrl for
     * the self-check click.
     */
    private String deptName;
    private List<DoctorInfo> doctors;
    private List<DoctorAndScheduleInfo> deptSchedules;
    private String emptyText;
    /**
     * When empty or missing, the self-check click only logs.
     */
    private String diseaseSelfUrl;

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public List<DoctorInfo> getDoctors() {
        return doctors;
    }

    public void setDoctors(List<DoctorInfo> doctors) {
        this.doctors = doctors;
    }

    public List<DoctorAndScheduleInfo> getDeptSchedules() {
        return deptSchedules;
    }

    public void setDeptSchedules(List<DoctorAndScheduleInfo> deptSchedules) {
        this.deptSchedules = deptSchedules;
    }

    public String getEmptyText() {
        return emptyText;
    }

    public void setEmptyText(String emptyText) {
        this.emptyText = emptyText;
    }

    public String getDiseaseSelfUrl() {
        return diseaseSelfUrl;
    }

    public void setDiseaseSelfUrl(String diseaseSelfUrl) {
        this.diseaseSelfUrl = diseaseSelfUrl;
    }
}
