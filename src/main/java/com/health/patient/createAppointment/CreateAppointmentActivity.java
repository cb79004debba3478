package com.health.patient.createAppointment;

import com.health.patient.doctorschedule.DoctorSchedulingActivity;

/**
 * 预约挂号：选择医生（"doctor_info"）的班次；即医生排班页
 */
public class CreateAppointmentActivity extends DoctorSchedulingActivity {
}
