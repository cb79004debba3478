package com.health.patient.membership.bill;

import com.evtario.appbase.common.ActivityContextModule;
import com.evtario.appbase.dagger2.PerActivity;

import dagger.Component;

/**
 * Declares the per-activity graph, from ActivityContextModule, that injects
 * MembershipBillFragment's presenter field.
 */
@PerActivity
@Component(modules = ActivityContextModule.class)
public interface MembershipBillComponent {
    void inject(MembershipBillFragment fragment);
}
