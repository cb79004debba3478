/*
 * Factory that yields the module's presenter. Each get calls providePresenter again, so every call
 * returns a new Presenter, and a null result is rejected with the given message instead of being
 * returned.
 */
package com.health.patient.healthcard.create;

import com.health.patient.helper.Presenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreateHealthCardActivityModule_ProvidePresenterFactory implements Factory<Presenter<CreateHealthCardActivityResult>> {
  private final CreateHealthCardActivityModule module;

  public CreateHealthCardActivityModule_ProvidePresenterFactory(CreateHealthCardActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Presenter<CreateHealthCardActivityResult> get() {
    return Preconditions.checkNotNull(
        module.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut for the constructor.
   */
  public static Factory<Presenter<CreateHealthCardActivityResult>> create(CreateHealthCardActivityModule module) {
    return new CreateHealthCardActivityModule_ProvidePresenterFactory(module);
  }
}
