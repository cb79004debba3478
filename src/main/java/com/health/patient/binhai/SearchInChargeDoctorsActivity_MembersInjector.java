/*
 * Sets an activity's searchInChargeDoctorsPresenter field from the given provider each time
 * injectMembers runs. DaggerSearchInChargeDoctorsComponent creates it around the presenter
 * factory.
 */
package com.health.patient.binhai;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchInChargeDoctorsActivity_MembersInjector implements MembersInjector<SearchInChargeDoctorsActivity> {
  private final Provider<SearchInChargeDoctorsPresenter> searchInChargeDoctorsPresenterProvider;

  public SearchInChargeDoctorsActivity_MembersInjector(Provider<SearchInChargeDoctorsPresenter> searchInChargeDoctorsPresenterProvider) {
    // A null provider is rejected only when Java assertions are enabled.
    assert searchInChargeDoctorsPresenterProvider != null;
    this.searchInChargeDoctorsPresenterProvider = searchInChargeDoctorsPresenterProvider;
  }

  public static MembersInjector<SearchInChargeDoctorsActivity> create(Provider<SearchInChargeDoctorsPresenter> searchInChargeDoctorsPresenterProvider) {
    return new SearchInChargeDoctorsActivity_MembersInjector(searchInChargeDoctorsPresenterProvider);
  }

  @Override
  public void injectMembers(SearchInChargeDoctorsActivity instance) {
    // A null activity fails with a descriptive NullPointerException before the provider is asked
    // for a presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.searchInChargeDoctorsPresenter = searchInChargeDoctorsPresenterProvider.get();
  }
}
