/*
 * Declares the per-activity injector that fills an AssociateThirdPartActivity from the login API
 * module and the activity context module.
 */
package com.health.patient.thirdpartlogin.associate;

import com.evtario.appbase.common.ActivityContextModule;
import com.evtario.appbase.dagger2.PerActivity;

import dagger.Component;

@PerActivity
@Component(modules = {ThirdPartLoginApiModule.class, ActivityContextModule.class})
public interface AssociateThirdPartAccountComponent {
    void inject(AssociateThirdPartActivity associateThirdPartActivity);
}
