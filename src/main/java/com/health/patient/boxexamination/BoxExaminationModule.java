/*
 * Supplies the examination Presenter from the context and view given to the constructor.
 * providePresenter builds a new Presenter on each call, and all of them share that one view.
 */
package com.health.patient.boxexamination;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module
public class BoxExaminationModule {
    private final Context context;
    private final Presenter.View view;

    public BoxExaminationModule(Context context, Presenter.View view) {
        this.context = context;
        this.view = view;
    }

    @Provides
    Presenter providePresenter() {
        return new Presenter(context, view);
    }
}
