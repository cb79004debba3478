/*
 * Per-activity component that injects the search activity, with ActivityContextModule as its only
 * module.
 */
package com.health.patient.binhai;

import com.evtario.appbase.common.ActivityContextModule;
import com.evtario.appbase.dagger2.PerActivity;

import dagger.Component;

@PerActivity
@Component(modules = ActivityContextModule.class)
public interface SearchInChargeDoctorsComponent {
    void inject(SearchInChargeDoctorsActivity activity);
}
