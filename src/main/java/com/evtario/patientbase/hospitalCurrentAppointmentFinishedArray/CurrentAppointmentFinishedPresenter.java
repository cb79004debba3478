/*
 * Starts loading finished same-day registrations, optionally showing progress first.
 */
package com.evtario.patientbase.hospitalCurrentAppointmentFinishedArray;

public interface CurrentAppointmentFinishedPresenter {

    void hospitalRegisterAppointmentFinishedArray(boolean showProgress);
}
