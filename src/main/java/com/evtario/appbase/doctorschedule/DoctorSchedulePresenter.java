package com.evtario.appbase.doctorschedule;

public interface DoctorSchedulePresenter {
}
