/*
 * Per-activity Dagger component that uses the activity context module to inject
 * FillInDiseaseInfoFragment.
 */
package com.health.patient.videodiagnosis.appointment.disease;

import com.evtario.appbase.common.ActivityContextModule;
import com.evtario.appbase.dagger2.PerActivity;
import dagger.Component;

@PerActivity
@Component(modules = ActivityContextModule.class)
public interface GetDiseaseInfoComponent {
    void inject(FillInDiseaseInfoFragment fillInDiseaseInfoFragment);
}
