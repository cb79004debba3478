package com.health.patient.appointmentlist.event;

/**
 * Asks the appointment list to load again (pull to refresh, or an appointment changed).
 */
public class RefreshAppointmentList {
}
