/*
 * Builds a VDDoctorsComponent. The builder demands a VDDoctorsModule, the constructor wraps that
 * module in a presenter factory, and inject sets the fragment's doctorsPresenter field from the
 * factory.
 */
package com.health.patient.videodiagnosis.schedule;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerVDDoctorsComponent implements VDDoctorsComponent {
  private Provider<VDDoctorsPresenter> provideVDDoctorsPresenterProvider;

  private DaggerVDDoctorsComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // The factory is not scoped, so every inject call runs the module's provides method again and
    // gets a fresh presenter with its own api.
    this.provideVDDoctorsPresenterProvider = VDDoctorsModule_ProvideVDDoctorsPresenterFactory.create(builder.vDDoctorsModule);
  }

  @Override
  public void inject(VDDoctorsFragment vDDoctorsFragment) {
    Preconditions.checkNotNull(vDDoctorsFragment, "Cannot inject members into a null reference");
    vDDoctorsFragment.doctorsPresenter = provideVDDoctorsPresenterProvider.get();
  }

  public static final class Builder {
    private VDDoctorsModule vDDoctorsModule;

    private Builder() {
    }

    public VDDoctorsComponent build() {
      if (vDDoctorsModule == null) {
        // Fails fast when no module was given, since the module carries the context and date that
        // nothing else could supply.
        throw new IllegalStateException(VDDoctorsModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerVDDoctorsComponent(this);
    }

    public Builder vDDoctorsModule(VDDoctorsModule vDDoctorsModule) {
      this.vDDoctorsModule = Preconditions.checkNotNull(vDDoctorsModule);
      return this;
    }
  }
}
