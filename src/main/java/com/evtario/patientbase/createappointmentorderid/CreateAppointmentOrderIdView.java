/*
 * Receives either the raw order answer or an error message from its presenter.
 */
package com.evtario.patientbase.createappointmentorderid;

public interface CreateAppointmentOrderIdView {

    void createAppointmentOrderIdSuccess(String result);

    void createAppointmentOrderIdFailure(String error);
}
