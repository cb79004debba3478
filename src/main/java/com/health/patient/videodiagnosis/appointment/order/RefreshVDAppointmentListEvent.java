package com.health.patient.videodiagnosis.appointment.order;

/**
 * Posted when an appointment changed (e.g. cancelled), so the appointment list loads again.
 */
public class RefreshVDAppointmentListEvent {
}
