package com.health.patient.appointmentnotice;

/**
 * Gets the raw response text; reading data.notice_array is left to the view.
 */
public interface AppointmentNoticeView {
    /** The answer of the notice call; "data.notice_array" holds the notices. */
    void showAppointmentNoticeDialog(String result);
}
