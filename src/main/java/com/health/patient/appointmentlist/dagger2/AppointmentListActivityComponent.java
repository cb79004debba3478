/*
 * Component that injects AppointmentListActivity with the Presenter built by
 * AppointmentListActivityModule.
 */
package com.health.patient.appointmentlist.dagger2;

import com.health.patient.appointmentlist.AppointmentListActivity;

import dagger.Component;

@Component(modules = AppointmentListActivityModule.class)
public interface AppointmentListActivityComponent {
    void inject(AppointmentListActivity activity);
}
