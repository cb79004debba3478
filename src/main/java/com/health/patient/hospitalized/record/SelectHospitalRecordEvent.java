package com.health.patient.hospitalized.record;

/**
 * The user picked a stay in hospital: the bill screen shows that stay.
 */
public class SelectHospitalRecordEvent {

    /**
     * Fixed when the event is built; the receiver reads both values through the getters.
     */
    private final String mInPatientNo;
    private final String mInPatientDate;

    public SelectHospitalRecordEvent(String inPatientNo, String inPatientDate) {
        mInPatientNo = inPatientNo;
        mInPatientDate = inPatientDate;
    }

    public String getInPatientNo() {
        return mInPatientNo;
    }

    public String getInPatientDate() {
        return mInPatientDate;
    }
}
