/*
 * Dagger module that hands out the application object itself as the named "applicationContext" and
 * builds the settings model and NimProxy from that context. The singleton scope on each method
 * makes the component create every result once and reuse it.
 */
package com.health.patient;

import android.content.Context;
import android.support.annotation.NonNull;

import com.health.patient.jdkaipule_setting.KaiPuLeSettingsModel;
import com.evtario.appbase.netease.NimProxy;

import javax.inject.Named;
import javax.inject.Singleton;

import dagger.Provides;

@dagger.Module
public class ApplicationModule {
    @NonNull
    private final PatientApplication application;

    /**
     * The application must not be null; it is returned as the context object without being wrapped
     * or copied.
     */
    public ApplicationModule(@NonNull PatientApplication application) {
        this.application = application;
    }

    @Provides
    @Singleton
    @Named("applicationContext")
    public Context provideApplicationContext() {
        return application;
    }

    @Provides
    @Singleton
    public KaiPuLeSettingsModel provideKaiPuLeSettingsModel(@Named("applicationContext") Context context) {
        return new KaiPuLeSettingsModel(context);
    }

    @Provides
    @Singleton
    public NimProxy provideNimProxy(@Named("applicationContext") Context context) {
        return new NimProxy(context);
    }
}
