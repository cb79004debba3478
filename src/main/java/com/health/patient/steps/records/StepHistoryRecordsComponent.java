/*
 * Declares the injection entry point for the step-records screen, scoped per activity and supplied
 * by ActivityContextModule.
 */
package com.health.patient.steps.records;

import com.evtario.appbase.common.ActivityContextModule;
import com.evtario.appbase.dagger2.PerActivity;

import dagger.Component;

@PerActivity
@Component(modules = ActivityContextModule.class)
public interface StepHistoryRecordsComponent {
    void inject(StepHistoryRecordsActivity activity);
}
