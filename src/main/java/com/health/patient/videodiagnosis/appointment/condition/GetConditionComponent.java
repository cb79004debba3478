/*
 * Dagger component in per-activity scope that injects the presenters of FillInConditionActivity,
 * with ActivityContextModule supplying the activity context.
 */
package com.health.patient.videodiagnosis.appointment.condition;

import com.evtario.appbase.common.ActivityContextModule;
import com.evtario.appbase.dagger2.PerActivity;
import com.peachvalley.http.EvtarioRestClientUtil;
import dagger.Component;

@PerActivity
@Component(modules = ActivityContextModule.class)
public interface GetConditionComponent {
    void inject(FillInConditionActivity fillInConditionActivity);
}
