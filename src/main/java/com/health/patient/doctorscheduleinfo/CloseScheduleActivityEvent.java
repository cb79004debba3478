package com.health.patient.doctorscheduleinfo;

/**
 * The booking was paid: the schedule screens close.
 */
public class CloseScheduleActivityEvent {
}
