/*
 * Wires the examination screen. The builder requires a BoxExaminationModule, initialize chains the
 * module's presenter factory into the activity's injector, and inject sets the activity's
 * presenter. build throws IllegalStateException when no module was given.
 */
package com.health.patient.boxexamination;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBoxExaminationActivityComponent implements BoxExaminationActivityComponent {
  private Provider<Presenter> providePresenterProvider;

  private MembersInjector<BoxExaminationActivity> boxExaminationActivityMembersInjector;

  private DaggerBoxExaminationActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // The factory is used directly without caching, so every inject call builds a new Presenter
    // from the module.
    this.providePresenterProvider = BoxExaminationModule_ProvidePresenterFactory.create(builder.boxExaminationModule);

    this.boxExaminationActivityMembersInjector = BoxExaminationActivity_MembersInjector.create(providePresenterProvider);
  }

  @Override
  public void inject(BoxExaminationActivity activity) {
    boxExaminationActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private BoxExaminationModule boxExaminationModule;

    private Builder() {
    }

    public BoxExaminationActivityComponent build() {
      if (boxExaminationModule == null) {
        throw new IllegalStateException(BoxExaminationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerBoxExaminationActivityComponent(this);
    }

    public Builder boxExaminationModule(BoxExaminationModule boxExaminationModule) {
      // A null module fails here with NullPointerException, before build is reached.
      this.boxExaminationModule = Preconditions.checkNotNull(boxExaminationModule);
      return this;
    }
  }
}
