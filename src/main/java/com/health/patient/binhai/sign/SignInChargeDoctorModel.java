/*
 * Holds the server's answer to signing a doctor: a numeric result, a message and the doctor's id.
 */
package com.health.patient.binhai.sign;

/**
 * The answer of signing a doctor in charge with a membership card.
 */
public class SignInChargeDoctorModel {
    private int result;
    private String message;
    private String doctorGuid;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDoctorGuid() {
        return doctorGuid;
    }

    public void setDoctorGuid(String doctorGuid) {
        this.doctorGuid = doctorGuid;
    }

    /**
     * Only a result of 1 counts as success. The default 0 of an empty model counts as failure.
     */
    public boolean isSuccessful() {
        return result == 1;
    }
}
