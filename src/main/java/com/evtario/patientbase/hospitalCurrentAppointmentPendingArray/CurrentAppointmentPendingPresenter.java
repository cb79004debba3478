/*
 * Starts loading coming same-day registrations, optionally showing progress first.
 */
package com.evtario.patientbase.hospitalCurrentAppointmentPendingArray;

public interface CurrentAppointmentPendingPresenter {

    void hospitalRegisterAppointmentPendingArray(boolean showProgress);
}
