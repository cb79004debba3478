/*
 * Fills the detail screen's presenter field. injectMembers rejects a null activity with
 * NullPointerException, then stores whatever the provider returns, replacing any earlier
 * presenter. With the component's module factory behind it, each call yields a new Presenter.
 */
package com.health.patient.healthcard.detail;

import com.health.patient.helper.Presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HealthCardDetailActivity_MembersInjector implements MembersInjector<HealthCardDetailActivity> {
  private final Provider<Presenter<HealthCardDetailResult>> presenterProvider;

  public HealthCardDetailActivity_MembersInjector(Provider<Presenter<HealthCardDetailResult>> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HealthCardDetailActivity> create(Provider<Presenter<HealthCardDetailResult>> presenterProvider) {
    return new HealthCardDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HealthCardDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
