/*
 * Adapts HealthCardDetailModule.providePresenter to a Dagger Factory. get() calls the module each
 * time, so nothing is cached, and a null return becomes a NullPointerException with a fixed
 * message.
 */
package com.health.patient.healthcard.detail;

import com.health.patient.helper.Presenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HealthCardDetailModule_ProvidePresenterFactory implements Factory<Presenter<HealthCardDetailResult>> {
  private final HealthCardDetailModule module;

  public HealthCardDetailModule_ProvidePresenterFactory(HealthCardDetailModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Presenter<HealthCardDetailResult> get() {
    return Preconditions.checkNotNull(
        module.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Presenter<HealthCardDetailResult>> create(HealthCardDetailModule module) {
    return new HealthCardDetailModule_ProvidePresenterFactory(module);
  }
}
