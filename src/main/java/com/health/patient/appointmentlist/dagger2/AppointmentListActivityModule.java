/*
 * Holds the activity's Context and VirtualView and passes both to each Presenter it provides.
 * providePresenter has no scope, so every call builds a new Presenter with its own request helper.
 */
package com.health.patient.appointmentlist.dagger2;

import android.content.Context;

import com.health.patient.appointmentlist.Presenter;

import dagger.Module;
import dagger.Provides;

@Module
public class AppointmentListActivityModule {
    private final Context context;
    private final Presenter.VirtualView view;

    public AppointmentListActivityModule(Context context, Presenter.VirtualView view) {
        this.context = context;
        this.view = view;
    }

    @Provides
    Presenter providePresenter() {
        return new Presenter(context, view);
    }
}
