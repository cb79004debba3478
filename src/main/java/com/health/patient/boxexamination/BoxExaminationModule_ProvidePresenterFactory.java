/*
 * Wraps the module's providePresenter as a Factory and turns a null result into a
 * NullPointerException with a message.
 */
package com.health.patient.boxexamination;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BoxExaminationModule_ProvidePresenterFactory implements Factory<Presenter> {
  private final BoxExaminationModule module;

  public BoxExaminationModule_ProvidePresenterFactory(BoxExaminationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Presenter get() {
    // Each get calls the module again, so nothing is cached here.
    return Preconditions.checkNotNull(
        module.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Presenter> create(BoxExaminationModule module) {
    return new BoxExaminationModule_ProvidePresenterFactory(module);
  }
}
