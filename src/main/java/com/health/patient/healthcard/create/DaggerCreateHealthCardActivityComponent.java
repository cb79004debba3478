/*
 * Wires the create-card screen's presenter. The Builder takes the module, and build() turns it
 * into a component. initialize chains the module's presenter factory into the members injector,
 * and inject() hands the activity to that injector.
 */
package com.health.patient.healthcard.create;

import com.health.patient.helper.Presenter;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCreateHealthCardActivityComponent implements CreateHealthCardActivityComponent {
  private Provider<Presenter<CreateHealthCardActivityResult>> providePresenterProvider;

  private MembersInjector<CreateHealthCardActivity> createHealthCardActivityMembersInjector;

  private DaggerCreateHealthCardActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The provider must exist first because the members injector is created around it.
   */
  private void initialize(final Builder builder) {

    this.providePresenterProvider = CreateHealthCardActivityModule_ProvidePresenterFactory.create(builder.createHealthCardActivityModule);

    this.createHealthCardActivityMembersInjector = CreateHealthCardActivity_MembersInjector.create(providePresenterProvider);
  }

  @Override
  public void inject(CreateHealthCardActivity activity) {
    createHealthCardActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private CreateHealthCardActivityModule createHealthCardActivityModule;

    private Builder() {
    }

    public CreateHealthCardActivityComponent build() {
      // Without its module the factory could not make a presenter, so build() refuses early with
      // IllegalStateException instead of failing at inject time.
      if (createHealthCardActivityModule == null) {
        throw new IllegalStateException(CreateHealthCardActivityModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerCreateHealthCardActivityComponent(this);
    }

    public Builder createHealthCardActivityModule(CreateHealthCardActivityModule createHealthCardActivityModule) {
      // A null module is rejected here with a NullPointerException from Dagger's Preconditions, so
      // build() only sees a module that was set to a real object.
      this.createHealthCardActivityModule = Preconditions.checkNotNull(createHealthCardActivityModule);
      return this;
    }
  }
}
