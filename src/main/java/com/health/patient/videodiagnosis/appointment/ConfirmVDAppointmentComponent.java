/*
 * Dagger component, annotated PerActivity, that injects ConfirmVDAppointmentActivity with
 * dependencies built from ActivityContextModule.
 */
package com.health.patient.videodiagnosis.appointment;

import com.evtario.appbase.common.ActivityContextModule;
import com.evtario.appbase.dagger2.PerActivity;
import dagger.Component;

@PerActivity
@Component(modules = ActivityContextModule.class)
public interface ConfirmVDAppointmentComponent {
    void inject(ConfirmVDAppointmentActivity confirmVDAppointmentActivity);
}
