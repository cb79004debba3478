package com.evtario.appbase.doctorschedule;

/**
 * Posted when the patient taps "预约" on a session of the schedule list.
 */
public class DoctorScheduleAppointmentEvent {
    /**
     * The tapped schedule. A divider entry never gets here, because its row is hidden.
     */
    private final DoctorSchedule schedule;

    public DoctorScheduleAppointmentEvent(DoctorSchedule schedule) {
        this.schedule = schedule;
    }

    public DoctorSchedule getSchedule() {
        return schedule;
    }
}
