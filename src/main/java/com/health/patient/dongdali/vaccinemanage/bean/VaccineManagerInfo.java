/*
 * The root object that Presenter builds from the reply's data object with toJavaObject. It groups
 * the screen head, a list of age groups each holding its VaccineItem entries, and the assistant
 * account.
 */
package com.health.patient.dongdali.vaccinemanage.bean;

import java.util.List;

/**
 * The vaccine screen: its head, the whole plan by age and the assistant.
 */
public class VaccineManagerInfo {

    private VaccineTopInfo topInfo;
    private List<VaccineRecord> vaccineInfoList;
    /**
     * Unlike its siblings it is snake_case, to match its JSON key. Each of the three fields stays
     * null when its key is missing.
     */
    private VaccineAssistantInfo vaccine_assistant_info;

    public VaccineTopInfo getTopInfo() {
        return topInfo;
    }

    public void setTopInfo(VaccineTopInfo topInfo) {
        this.topInfo = topInfo;
    }

    public List<VaccineRecord> getVaccineInfoList() {
        return vaccineInfoList;
    }

    public void setVaccineInfoList(List<VaccineRecord> vaccineInfoList) {
        this.vaccineInfoList = vaccineInfoList;
    }

    public VaccineAssistantInfo getVaccine_assistant_info() {
        return vaccine_assistant_info;
    }

    public void setVaccine_assistant_info(VaccineAssistantInfo vaccine_assistant_info) {
        this.vaccine_assistant_info = vaccine_assistant_info;
    }
}
