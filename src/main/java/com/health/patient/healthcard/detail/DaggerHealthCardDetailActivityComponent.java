/*
 * Builds the card detail screen's graph. The Builder must receive a HealthCardDetailModule before
 * build(). initialize wraps that module in its presenter factory and the factory in the members
 * injector, and inject() runs the injector on the activity. The factory calls providePresenter on
 * every get, so each inject gives the activity a new Presenter.
 */
package com.health.patient.healthcard.detail;

import com.health.patient.helper.Presenter;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerHealthCardDetailActivityComponent implements HealthCardDetailActivityComponent {
  private Provider<Presenter<HealthCardDetailResult>> providePresenterProvider;

  private MembersInjector<HealthCardDetailActivity> healthCardDetailActivityMembersInjector;

  private DaggerHealthCardDetailActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.providePresenterProvider = HealthCardDetailModule_ProvidePresenterFactory.create(builder.healthCardDetailModule);

    this.healthCardDetailActivityMembersInjector = HealthCardDetailActivity_MembersInjector.create(providePresenterProvider);
  }

  @Override
  public void inject(HealthCardDetailActivity activity) {
    healthCardDetailActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private HealthCardDetailModule healthCardDetailModule;

    private Builder() {
    }

    public HealthCardDetailActivityComponent build() {
      // Fails at build time with IllegalStateException when the module was never set, rather than
      // later during injection.
      if (healthCardDetailModule == null) {
        throw new IllegalStateException(HealthCardDetailModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerHealthCardDetailActivityComponent(this);
    }

    public Builder healthCardDetailModule(HealthCardDetailModule healthCardDetailModule) {
      this.healthCardDetailModule = Preconditions.checkNotNull(healthCardDetailModule);
      return this;
    }
  }
}
