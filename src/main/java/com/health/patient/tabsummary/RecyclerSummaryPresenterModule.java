/*
 * Module that hands back the two view objects given to its constructor, returning the same
 * instance on every call instead of creating one.
 */
package com.health.patient.tabsummary;

import com.health.patient.summary.SummaryContact;

import dagger.Provides;

@dagger.Module
public class RecyclerSummaryPresenterModule {
    private final SummaryContact.SummaryView summaryView;
    private final FamilyAndStarDoctorContract.View familyAndStarDoctorView;

    /**
     * Nulls are not rejected here; the generated provider factories throw when a null view is
     * requested.
     */
    public RecyclerSummaryPresenterModule(SummaryContact.SummaryView summaryView, FamilyAndStarDoctorContract.View familyAndStarDoctorView) {
        this.summaryView = summaryView;
        this.familyAndStarDoctorView = familyAndStarDoctorView;
    }

    @Provides
    public SummaryContact.SummaryView provideSummaryView() {
        return summaryView;
    }

    @Provides
    public FamilyAndStarDoctorContract.View provideFamilyAndStarDoctorView() {
        return familyAndStarDoctorView;
    }
}
