/*
 * Declares the per-activity component that injects RecyclerSummaryActivity using the two listed
 * modules.
 */
package com.health.patient.tabsummary;

import com.evtario.appbase.common.ActivityContextModule;
import com.evtario.appbase.dagger2.PerActivity;

import dagger.Component;

@PerActivity
@Component(modules = {RecyclerSummaryPresenterModule.class, ActivityContextModule.class})
public interface RecyclerSummaryPresenterComponent {
    void inject(RecyclerSummaryActivity recyclerSummaryActivity);
}
