/*
 * Starts loading coming appointments, optionally showing progress first.
 */
package com.evtario.patientbase.hospitalRegisterAppointmentPendingArray;

public interface RegisterAppointmentPendingPresenter {

    void hospitalRegisterAppointmentPendingArray(boolean showProgress);
}
