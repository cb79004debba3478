/*
 * Event that carries the chosen schedule and its doctor from a row's register button to whatever
 * subscribes on the event bus.
 */
package com.health.patient.guide;

/**
 * The user wants to register for this schedule.
 */
public class DoctorAndScheduleEvent {
    private final DoctorAndScheduleInfo doctorAndScheduleInfo;

    public DoctorAndScheduleEvent(DoctorAndScheduleInfo doctorAndScheduleInfo) {
        this.doctorAndScheduleInfo = doctorAndScheduleInfo;
    }

    public DoctorAndScheduleInfo getDoctorAndScheduleInfo() {
        return doctorAndScheduleInfo;
    }
}
