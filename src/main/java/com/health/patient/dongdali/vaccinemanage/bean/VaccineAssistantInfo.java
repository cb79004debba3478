/*
 * A bean that holds two strings about the vaccine assistant: its xbkp value and its name. fastjson
 * fills it when a VaccineManagerInfo is built.
 */
package com.health.patient.dongdali.vaccinemanage.bean;

/**
 * The IM account of the vaccine assistant.
 */
public class VaccineAssistantInfo {

    /**
     * The snake_case field and accessor names follow the JSON keys that fastjson maps by property
     * name. Renaming them would leave the fields null.
     */
    private String vaccine_assistant_xbkp;
    private String vaccine_assistant_name;

    public String getVaccine_assistant_xbkp() {
        return vaccine_assistant_xbkp;
    }

    public void setVaccine_assistant_xbkp(String vaccine_assistant_xbkp) {
        this.vaccine_assistant_xbkp = vaccine_assistant_xbkp;
    }

    public String getVaccine_assistant_name() {
        return vaccine_assistant_name;
    }

    public void setVaccine_assistant_name(String vaccine_assistant_name) {
        this.vaccine_assistant_name = vaccine_assistant_name;
    }
}
