/*
 * Pairs a doctor with one schedule. Either part may be null, and DoctorAndScheduleAdapter then
 * shows an empty name or an empty time for that row.
 */
package com.health.patient.guide;

import com.evtario.appbase.doctorschedule.DoctorSchedule;
import com.evtario.patientbase.bean.DoctorInfo;

/**
 * A schedule of the suggested department, with its doctor.
 */
public class DoctorAndScheduleInfo {
    private DoctorInfo doctorInfo;
    private DoctorSchedule scheduleInfo;

    public DoctorInfo getDoctorInfo() {
        return doctorInfo;
    }

    public void setDoctorInfo(DoctorInfo doctorInfo) {
        this.doctorInfo = doctorInfo;
    }

    public DoctorSchedule getScheduleInfo() {
        return scheduleInfo;
    }

    public void setScheduleInfo(DoctorSchedule scheduleInfo) {
        this.scheduleInfo = scheduleInfo;
    }
}
