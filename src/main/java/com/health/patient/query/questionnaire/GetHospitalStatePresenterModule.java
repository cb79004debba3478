/*
 * Dagger module holding the view and context from its constructor; each provide call builds a new
 * GetHospitalStatePresenterImpl from them, with no caching.
 */
package com.health.patient.query.questionnaire;

import android.content.Context;

import dagger.Provides;

@dagger.Module
public class GetHospitalStatePresenterModule {
    private final GetHospitalStateContract.View view;
    private final Context context;

    public GetHospitalStatePresenterModule(GetHospitalStateContract.View view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Provides
    public GetHospitalStatePresenterImpl provideGetHospitalStatePresenter() {
        return new GetHospitalStatePresenterImpl(view, context);
    }
}
