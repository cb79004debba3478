/*
 * Holds the context and date given at construction and turns them into a presenter on request.
 */
package com.health.patient.videodiagnosis.schedule;

import android.content.Context;

import com.peachvalley.http.VideoDiagnosisApi;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the doctors list of one date.
 */
@Module
public class VDDoctorsModule {
    private final Context context;
    private final String date;

    public VDDoctorsModule(Context context, String date) {
        this.context = context;
        this.date = date;
    }

    @Provides
    VDDoctorsPresenter provideVDDoctorsPresenter() {
        // Each call makes a new api and a new presenter; nothing here is cached.
        return new VDDoctorsPresenter(new VideoDiagnosisApi(context), date);
    }
}
