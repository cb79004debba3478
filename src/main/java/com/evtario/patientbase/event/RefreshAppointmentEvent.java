/*
 * Empty marker class with no fields; its type alone carries the meaning.
 */
package com.evtario.patientbase.event;

public class RefreshAppointmentEvent {
}
