/*
 * Carries the slot the user tapped. DoctorScheduleTimeAdapter posts it through EventBusUtils only
 * for a non-null slot.
 */
package com.evtario.patientbase.event;

import com.evtario.patientbase.bean.DoctorScheduleTime;

public class DoctorScheduleTimeEvent {

    private final DoctorScheduleTime mDoctorScheduleTime;

    public DoctorScheduleTimeEvent(DoctorScheduleTime doctorScheduleTime) {
        mDoctorScheduleTime = doctorScheduleTime;
    }

    public DoctorScheduleTime getDoctorScheduleTime() {
        return mDoctorScheduleTime;
    }
}
