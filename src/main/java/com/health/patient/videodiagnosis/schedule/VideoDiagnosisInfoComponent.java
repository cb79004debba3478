/*
 * Activity-scoped Dagger component built from the activity context module; its one method fills
 * the video-diagnosis activity's injected members.
 */
package com.health.patient.videodiagnosis.schedule;

import com.evtario.appbase.common.ActivityContextModule;
import com.evtario.appbase.dagger2.PerActivity;
import com.health.patient.videodiagnosis.PatientVideoDiagnosisActivity;
import dagger.Component;

@PerActivity
@Component(modules = ActivityContextModule.class)
public interface VideoDiagnosisInfoComponent {
    void inject(PatientVideoDiagnosisActivity patientVideoDiagnosisActivity);
}
