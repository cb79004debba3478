/*
 * Declares the single injection point for the membership-card view, scoped per activity and fed by
 * the activity context module.
 */
package com.health.patient.binhai.cards;

import com.evtario.appbase.common.ActivityContextModule;
import com.evtario.appbase.dagger2.PerActivity;

import dagger.Component;

@PerActivity
@Component(modules = ActivityContextModule.class)
public interface GetBHMembershipCardsComponent {
    void inject(GetBHMembershipCardsView view);
}
