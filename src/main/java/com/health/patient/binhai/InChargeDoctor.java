package com.health.patient.binhai;

import com.evtario.patientbase.bean.DoctorInfo;

/**
 * A doctor who can be signed as the user's doctor in charge, and whether the user has signed him.
 */
public class InChargeDoctor extends DoctorInfo {
    private int isSigned;

    public int getIsSigned() {
        return isSigned;
    }

    public void setIsSigned(int isSigned) {
        this.isSigned = isSigned;
    }

    /**
     * Only 1 means signed; 0 or any other value reads as not signed.
     */
    public boolean isSinged() {
        return isSigned == 1;
    }
}
