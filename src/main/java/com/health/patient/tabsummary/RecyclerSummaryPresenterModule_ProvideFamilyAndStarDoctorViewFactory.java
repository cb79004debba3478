/*
 * Adapts the module's provideFamilyAndStarDoctorView to a Factory and refuses a null result.
 */
package com.health.patient.tabsummary;

import com.health.patient.summary.SummaryContact;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecyclerSummaryPresenterModule_ProvideFamilyAndStarDoctorViewFactory implements Factory<FamilyAndStarDoctorContract.View> {
  private final RecyclerSummaryPresenterModule module;

  public RecyclerSummaryPresenterModule_ProvideFamilyAndStarDoctorViewFactory(RecyclerSummaryPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FamilyAndStarDoctorContract.View get() {
    // A module built with a null family/star doctor view passes build() and fails only here, when
    // the presenter is first created during inject().
    return Preconditions.checkNotNull(
        module.provideFamilyAndStarDoctorView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FamilyAndStarDoctorContract.View> create(RecyclerSummaryPresenterModule module) {
    return new RecyclerSummaryPresenterModule_ProvideFamilyAndStarDoctorViewFactory(module);
  }
}
