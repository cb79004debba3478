/*
 * Starts loading finished appointments, optionally showing progress first.
 */
package com.evtario.patientbase.hospitalRegisterAppointmentFinishedArray;

public interface RegisterAppointmentFinishedPresenter {

    void hospitalRegisterAppointmentFinishedArray(boolean showProgress);
}
