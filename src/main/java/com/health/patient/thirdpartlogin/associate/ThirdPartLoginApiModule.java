/*
 * Provides the ThirdPartLoginApi for one activity, built from the context qualified as
 * "activityContext"; the per-activity scope lets a component reuse one instance.
 */
package com.health.patient.thirdpartlogin.associate;

import android.content.Context;

import com.health.patient.thirdpartlogin.ThirdPartLoginApi;
import com.evtario.appbase.dagger2.PerActivity;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class ThirdPartLoginApiModule {
    @Provides
    @PerActivity
    public ThirdPartLoginApi provideMembershipApi(@Named("activityContext") Context activityContext) {
        return new ThirdPartLoginApi(activityContext);
    }
}
