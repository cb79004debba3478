/*
 * Holds two separate lists of appointments; each getter returns its list as set, or null when none
 * was set, and this class never merges them.
 */
package com.evtario.patientbase.bean;

import java.util.List;

public class AppointmentModel {

    private List<Appointment> appointment_array;
    private List<Appointment> array;

    public List<Appointment> getAppointment_array() {
        return appointment_array;
    }

    public void setAppointment_array(List<Appointment> appointment_array) {
        this.appointment_array = appointment_array;
    }

    public List<Appointment> getArray() {
        return array;
    }

    public void setArray(List<Appointment> array) {
        this.array = array;
    }

}
