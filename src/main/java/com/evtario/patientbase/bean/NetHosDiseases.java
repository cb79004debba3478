/*
 * Wraps a single diseases string with a plain getter and setter.
 */
package com.evtario.patientbase.bean;

public class NetHosDiseases {

    private String diseases;

    public String getDiseases() {
        return diseases;
    }

    public void setDiseases(String diseases) {
        this.diseases = diseases;
    }

}
