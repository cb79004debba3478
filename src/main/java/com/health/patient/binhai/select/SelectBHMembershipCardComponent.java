/*
 * Declares injection for the card-selection activity, scoped per activity and built with the
 * activity context module.
 */
package com.health.patient.binhai.select;

import com.evtario.appbase.common.ActivityContextModule;
import com.evtario.appbase.dagger2.PerActivity;

import dagger.Component;

@PerActivity
@Component(modules = ActivityContextModule.class)
public interface SelectBHMembershipCardComponent {
    void inject(SelectBHMembershipCardActivity activity);
}
