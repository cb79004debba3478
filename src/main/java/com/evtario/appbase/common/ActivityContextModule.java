/*
 * Supplies the screen it was built with as the Context named activityContext; the PerActivity
 * scope makes one component return that same Activity each time it is asked.
 */
package com.evtario.appbase.common;

import android.app.Activity;
import android.content.Context;

import com.evtario.appbase.dagger2.PerActivity;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

/**
 * Provides the screen as the "activityContext" of a screen's component.
 */
@Module
public class ActivityContextModule {
    private final Activity activity;

    public ActivityContextModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    @PerActivity
    @Named("activityContext")
    public Context provideActivityContext() {
        return activity;
    }
}
