/*
 * Asks for the default visiting card for booking with a doctor, in a regular and a special
 * variant.
 */
package com.evtario.patientbase.getdefaultcard;

public interface GetAppointmentDefaultCardPresenter {

    void registerAppointmentDefaultCardGet(String doctorGuid);

    void registerSpecialAppointmentDefaultCardGet(String doctorGuid);
}
