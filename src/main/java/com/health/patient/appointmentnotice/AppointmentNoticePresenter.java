package com.health.patient.appointmentnotice;

/**
 * Loads one of the two notices; the result goes to a view, not back to the caller.
 */
public interface AppointmentNoticePresenter {
    /** @param type "0" the notice of booking ahead, "1" of same-day registration */
    void getAppointmentNotice(String type);
}
