package com.health.patient.membership;

import com.evtario.appbase.common.ActivityContextModule;
import com.evtario.appbase.dagger2.PerActivity;
import com.health.patient.tabmine.MineActivityV2;

import dagger.Component;

/**
 * Declares the per-activity graph, built from ActivityContextModule, whose only target is
 * MineActivityV2's fields.
 */
@PerActivity
@Component(modules = ActivityContextModule.class)
public interface MemberShipInfoComponent {
    void inject(MineActivityV2 activity);
}
