/*
 * Immutable event carrying one of three fixed type codes. Instances come only from the three
 * generate factories, and the matching is-methods test them, so exactly one of those methods
 * returns true for any instance.
 */
package com.health.patient.videodiagnosis;

/**
 * Posted along the video-diagnosis booking flow: choose another doctor, choose another time, or
 * close the whole flow (after paying or giving up).
 */
public class VideoDiagnosisEvent {
    /**
     * The codes are private and distinct; their values matter only to the equality checks below.
     */
    private static final int TYPE_RESELECT_DOCTOR = 1;
    private static final int TYPE_RESELECT_APPOINTMENT_TIME = 2;
    private static final int TYPE_CLOSE_VD_PROCESS = 3;

    private final int type;

    private VideoDiagnosisEvent(int type) {
        this.type = type;
    }

    public static VideoDiagnosisEvent generateReselectDoctorEvent() {
        return new VideoDiagnosisEvent(TYPE_RESELECT_DOCTOR);
    }

    public static VideoDiagnosisEvent generateReselectAppointmentTimeEvent() {
        return new VideoDiagnosisEvent(TYPE_RESELECT_APPOINTMENT_TIME);
    }

    public static VideoDiagnosisEvent generateCloseVDProcessEvent() {
        return new VideoDiagnosisEvent(TYPE_CLOSE_VD_PROCESS);
    }

    public boolean isReselectDoctor() {
        return type == TYPE_RESELECT_DOCTOR;
    }

    public boolean isReselectAppointmentTime() {
        return type == TYPE_RESELECT_APPOINTMENT_TIME;
    }

    public boolean isCloseVDProcess() {
        return type == TYPE_CLOSE_VD_PROCESS;
    }
}
