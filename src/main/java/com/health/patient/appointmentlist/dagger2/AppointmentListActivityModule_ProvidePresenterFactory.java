/*
 * Exposes AppointmentListActivityModule.providePresenter as a Provider so the component and the
 * members injector can ask for a Presenter when needed. Each get calls the module again.
 */
package com.health.patient.appointmentlist.dagger2;

import com.health.patient.appointmentlist.Presenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppointmentListActivityModule_ProvidePresenterFactory implements Factory<Presenter> {
  private final AppointmentListActivityModule module;

  public AppointmentListActivityModule_ProvidePresenterFactory(AppointmentListActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Presenter get() {
    // A null from the module fails here with a message instead of leaving the activity's presenter
    // null.
    return Preconditions.checkNotNull(
        module.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Presenter> create(AppointmentListActivityModule module) {
    return new AppointmentListActivityModule_ProvidePresenterFactory(module);
  }
}
