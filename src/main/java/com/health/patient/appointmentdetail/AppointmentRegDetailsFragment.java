/*
 * Reuses the registration detail screen unchanged; newInstance only creates this subclass and
 * attaches the caller's bundle as its arguments.
 */
package com.health.patient.appointmentdetail;

import android.os.Bundle;

/**
 * 预约详情（按排班预约的挂号）：与挂号详情同一页面
 */
public class AppointmentRegDetailsFragment extends RegistrationDetailsFragment {

    public static AppointmentRegDetailsFragment newInstance(Bundle args) {
        AppointmentRegDetailsFragment fragment = new AppointmentRegDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
