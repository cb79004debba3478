/*
 * Sets the list screen's presenter field. injectMembers throws NullPointerException for a null
 * activity; otherwise it assigns the provider's result, replacing any earlier presenter.
 */
package com.health.patient.healthcard.list;

import com.health.patient.helper.Presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HealthCardListActivity_MembersInjector implements MembersInjector<HealthCardListActivity> {
  private final Provider<Presenter<HealthCardListBean>> presenterProvider;

  public HealthCardListActivity_MembersInjector(Provider<Presenter<HealthCardListBean>> presenterProvider) {
    // This runs only when assertions are enabled; otherwise a null provider surfaces as a failure
    // in injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HealthCardListActivity> create(Provider<Presenter<HealthCardListBean>> presenterProvider) {
    return new HealthCardListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HealthCardListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
