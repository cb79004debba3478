/*
 * Builds the appointment-list injection graph. The Builder must receive an
 * AppointmentListActivityModule, initialize wraps that module in a Presenter factory and hands the
 * factory to the activity members injector, and inject then fills an activity's presenter. Nothing
 * is scoped, so each inject call creates a new Presenter through the module.
 */
package com.health.patient.appointmentlist.dagger2;

import com.health.patient.appointmentlist.AppointmentListActivity;
import com.health.patient.appointmentlist.AppointmentListActivity_MembersInjector;
import com.health.patient.appointmentlist.Presenter;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppointmentListActivityComponent implements AppointmentListActivityComponent {
  private Provider<Presenter> providePresenterProvider;

  private MembersInjector<AppointmentListActivity> appointmentListActivityMembersInjector;

  private DaggerAppointmentListActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The factory must exist before the members injector, because the injector is created around
   * that provider.
   */
  private void initialize(final Builder builder) {

    this.providePresenterProvider = AppointmentListActivityModule_ProvidePresenterFactory.create(builder.appointmentListActivityModule);

    this.appointmentListActivityMembersInjector = AppointmentListActivity_MembersInjector.create(providePresenterProvider);
  }

  @Override
  public void inject(AppointmentListActivity activity) {
    appointmentListActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private AppointmentListActivityModule appointmentListActivityModule;

    private Builder() {
    }

    public AppointmentListActivityComponent build() {
      // build throws IllegalStateException when the module was never set, because the factory
      // needs it. The setter already rejects null.
      if (appointmentListActivityModule == null) {
        throw new IllegalStateException(AppointmentListActivityModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppointmentListActivityComponent(this);
    }

    public Builder appointmentListActivityModule(AppointmentListActivityModule appointmentListActivityModule) {
      this.appointmentListActivityModule = Preconditions.checkNotNull(appointmentListActivityModule);
      return this;
    }
  }
}
