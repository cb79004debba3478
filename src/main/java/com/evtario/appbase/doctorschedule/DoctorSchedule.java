package com.evtario.appbase.doctorschedule;

public class DoctorSchedule {
}
