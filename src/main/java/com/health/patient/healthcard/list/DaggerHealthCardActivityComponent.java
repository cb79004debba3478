/*
 * Builds the health card list screen's graph. The Builder needs a HealthCardModule, and build()
 * creates the component. initialize wraps the module's presenter factory in the list activity's
 * members injector, and inject() fills the activity's presenter. The factory calls the module on
 * each get, so every inject makes a new Presenter.
 */
package com.health.patient.healthcard.list;

import com.health.patient.helper.Presenter;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerHealthCardActivityComponent implements HealthCardActivityComponent {
  private Provider<Presenter<HealthCardListBean>> providePresenterProvider;

  private MembersInjector<HealthCardListActivity> healthCardListActivityMembersInjector;

  private DaggerHealthCardActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.providePresenterProvider = HealthCardModule_ProvidePresenterFactory.create(builder.healthCardModule);

    this.healthCardListActivityMembersInjector = HealthCardListActivity_MembersInjector.create(providePresenterProvider);
  }

  @Override
  public void inject(HealthCardListActivity activity) {
    healthCardListActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private HealthCardModule healthCardModule;

    private Builder() {
    }

    public HealthCardActivityComponent build() {
      // A missing module means no presenter can be made, so this fails at build time instead of at
      // inject.
      if (healthCardModule == null) {
        throw new IllegalStateException(HealthCardModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerHealthCardActivityComponent(this);
    }

    public Builder healthCardModule(HealthCardModule healthCardModule) {
      this.healthCardModule = Preconditions.checkNotNull(healthCardModule);
      return this;
    }
  }
}
