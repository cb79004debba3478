/*
 * Wraps HealthCardModule.providePresenter as a Dagger Factory. Every get() asks the module again,
 * so each caller receives its own Presenter, and a null from the module becomes a
 * NullPointerException.
 */
package com.health.patient.healthcard.list;

import com.health.patient.helper.Presenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HealthCardModule_ProvidePresenterFactory implements Factory<Presenter<HealthCardListBean>> {
  private final HealthCardModule module;

  public HealthCardModule_ProvidePresenterFactory(HealthCardModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Presenter<HealthCardListBean> get() {
    return Preconditions.checkNotNull(
        module.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Presenter<HealthCardListBean>> create(HealthCardModule module) {
    return new HealthCardModule_ProvidePresenterFactory(module);
  }
}
