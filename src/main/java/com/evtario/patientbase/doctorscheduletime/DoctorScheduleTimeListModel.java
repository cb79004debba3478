/*
 * Holds a list of schedule time slots behind a plain getter and setter; the list is stored as
 * given, without copying or checks.
 */
package com.evtario.patientbase.doctorscheduletime;

import com.evtario.patientbase.bean.DoctorScheduleTime;

import java.util.List;

public class DoctorScheduleTimeListModel {

    private List<DoctorScheduleTime> list;

    public List<DoctorScheduleTime> getList() {
        return list;
    }

    public void setList(List<DoctorScheduleTime> list) {
        this.list = list;
    }
}
