/*
 * Factory that builds a new FamilyAndStarDoctorPresenterImpl on every get(), reading the view and
 * the Context from the providers passed to create().
 */
package com.health.patient.tabsummary;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FamilyAndStarDoctorPresenterImpl_Factory implements Factory<FamilyAndStarDoctorPresenterImpl> {
  private final Provider<FamilyAndStarDoctorContract.View> familyAndStarDoctorViewProvider;
  private final Provider<Context> contextProvider;

  public FamilyAndStarDoctorPresenterImpl_Factory(Provider<FamilyAndStarDoctorContract.View> familyAndStarDoctorViewProvider, Provider<Context> contextProvider) {
    // These asserts only run with assertions enabled; otherwise a null provider fails later, at
    // the first get().
    assert familyAndStarDoctorViewProvider != null;
    this.familyAndStarDoctorViewProvider = familyAndStarDoctorViewProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public FamilyAndStarDoctorPresenterImpl get() {
    // Both providers are read on each call; with the component's cached context provider, every
    // new presenter shares one Context but is a separate object.
    return new FamilyAndStarDoctorPresenterImpl(familyAndStarDoctorViewProvider.get(), contextProvider.get());
  }

  public static Factory<FamilyAndStarDoctorPresenterImpl> create(Provider<FamilyAndStarDoctorContract.View> familyAndStarDoctorViewProvider, Provider<Context> contextProvider) {
    return new FamilyAndStarDoctorPresenterImpl_Factory(familyAndStarDoctorViewProvider, contextProvider);
  }
}
