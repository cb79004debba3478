/*
 * Builds a SearchInChargeDoctorsPresenter for dependency injection. Each get call asks the context
 * provider for a Context, constructs a presenter with it, then runs the members injector over that
 * instance before returning it. The static create method pairs the two providers into a factory.
 */
package com.health.patient.binhai;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SearchInChargeDoctorsPresenter_Factory implements Factory<SearchInChargeDoctorsPresenter> {
  private final MembersInjector<SearchInChargeDoctorsPresenter> searchInChargeDoctorsPresenterMembersInjector;
  private final Provider<Context> contextProvider;

  public SearchInChargeDoctorsPresenter_Factory(MembersInjector<SearchInChargeDoctorsPresenter> searchInChargeDoctorsPresenterMembersInjector, Provider<Context> contextProvider) {
    assert searchInChargeDoctorsPresenterMembersInjector != null;
    this.searchInChargeDoctorsPresenterMembersInjector = searchInChargeDoctorsPresenterMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  /**
   * A new presenter is built on every call. The injector runs only after the constructor returns,
   * so injected members are not yet set while the constructor runs.
   */
  @Override
  public SearchInChargeDoctorsPresenter get() {
    return MembersInjectors.injectMembers(searchInChargeDoctorsPresenterMembersInjector, new SearchInChargeDoctorsPresenter(contextProvider.get()));
  }

  public static Factory<SearchInChargeDoctorsPresenter> create(MembersInjector<SearchInChargeDoctorsPresenter> searchInChargeDoctorsPresenterMembersInjector, Provider<Context> contextProvider) {
    return new SearchInChargeDoctorsPresenter_Factory(searchInChargeDoctorsPresenterMembersInjector, contextProvider);
  }
}
