package com.health.patient.binhai.select;

/**
 * A doctor in charge was signed (or not): screens showing that doctor refresh its state.
 */
public class RefreshInChargeDoctorSigningStatusEvent {
    /**
     * Both values are fixed at construction, so every receiver sees the same doctor and the same
     * state.
     */
    private final String doctorGuid;
    private final boolean signed;

    public RefreshInChargeDoctorSigningStatusEvent(String doctorGuid, boolean signed) {
        this.doctorGuid = doctorGuid;
        this.signed = signed;
    }

    public String getDoctorGuid() {
        return doctorGuid;
    }

    public boolean isSigned() {
        return signed;
    }
}
