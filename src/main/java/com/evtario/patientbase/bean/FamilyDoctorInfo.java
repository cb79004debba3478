/*
 * DoctorInfo subtype that adds two string fields, sign_days and service_times, stored and returned
 * as given with no parsing into numbers.
 */
package com.evtario.patientbase.bean;

public class FamilyDoctorInfo extends DoctorInfo {

    private String sign_days;
    private String service_times;

    public String getSign_days() {
        return sign_days;
    }

    public void setSign_days(String sign_days) {
        this.sign_days = sign_days;
    }

    public String getService_times() {
        return service_times;
    }

    public void setService_times(String service_times) {
        this.service_times = service_times;
    }

}
