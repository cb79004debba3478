/*
 * Fills the presenter field of an AppointmentListActivity from a Provider, asking the provider
 * again on every injectMembers call. DaggerAppointmentListActivityComponent creates it around a
 * provider built on AppointmentListActivityModule.
 */
package com.health.patient.appointmentlist;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppointmentListActivity_MembersInjector implements MembersInjector<AppointmentListActivity> {
  private final Provider<Presenter> presenterProvider;

  public AppointmentListActivity_MembersInjector(Provider<Presenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AppointmentListActivity> create(Provider<Presenter> presenterProvider) {
    return new AppointmentListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AppointmentListActivity instance) {
    // A null activity fails with a descriptive message before the provider is asked for a
    // presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(AppointmentListActivity instance, Provider<Presenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
