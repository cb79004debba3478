/*
 * Gives the list screen a new Presenter on each providePresenter call, built from the module's
 * view and a HealthCardDataSource on its context.
 */
package com.health.patient.healthcard.list;

import android.content.Context;

import com.health.patient.healthcard.HealthCardDataSource;
import com.health.patient.helper.Presenter;

import dagger.Module;
import dagger.Provides;

@Module
public class HealthCardModule {
    private final Context context;
    private final Presenter.View<HealthCardListBean> view;

    public HealthCardModule(Context context, Presenter.View<HealthCardListBean> view) {
        this.context = context;
        this.view = view;
    }

    @Provides
    Presenter<HealthCardListBean> providePresenter() {
        return new Presenter<>(view, new HealthCardDataSource(context));
    }
}
