/*
 * Dagger factory that turns the module's provide method into a Provider; every get() calls the
 * module again and returns a new presenter.
 */
package com.health.patient.query.questionnaire;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GetHospitalStatePresenterModule_ProvideGetHospitalStatePresenterFactory implements Factory<GetHospitalStatePresenterImpl> {
  private final GetHospitalStatePresenterModule module;

  public GetHospitalStatePresenterModule_ProvideGetHospitalStatePresenterFactory(GetHospitalStatePresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public GetHospitalStatePresenterImpl get() {
    // A null from the module becomes a NullPointerException with this message instead of being
    // injected.
    return Preconditions.checkNotNull(
        module.provideGetHospitalStatePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetHospitalStatePresenterImpl> create(GetHospitalStatePresenterModule module) {
    return new GetHospitalStatePresenterModule_ProvideGetHospitalStatePresenterFactory(module);
  }
}
