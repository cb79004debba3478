/*
 * Activity-scoped Dagger component built from the activity context module, with one injection
 * target: the doctor search activity.
 */
package com.health.patient.videodiagnosis.search;

import com.evtario.appbase.common.ActivityContextModule;
import com.evtario.appbase.dagger2.PerActivity;
import dagger.Component;

@PerActivity
@Component(modules = ActivityContextModule.class)
public interface SearchVideoDiagnosisDoctorsComponent {
    void inject(SearchVideoDiagnosisDoctorsActivity searchVideoDiagnosisDoctorsActivity);
}
