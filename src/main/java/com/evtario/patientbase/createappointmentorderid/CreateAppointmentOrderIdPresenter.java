package com.evtario.patientbase.createappointmentorderid;

/**
 * Creates the order of an appointment that is paid before it is booked; the answer goes to
 * {@link CreateAppointmentOrderIdView}.
 */
public interface CreateAppointmentOrderIdPresenter {
}
