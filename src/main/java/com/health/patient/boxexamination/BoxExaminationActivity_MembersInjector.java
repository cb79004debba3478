/*
 * Sets the examination activity's presenter field from a provider, failing with
 * NullPointerException on a null activity.
 */
package com.health.patient.boxexamination;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BoxExaminationActivity_MembersInjector implements MembersInjector<BoxExaminationActivity> {
  private final Provider<Presenter> presenterProvider;

  public BoxExaminationActivity_MembersInjector(Provider<Presenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BoxExaminationActivity> create(Provider<Presenter> presenterProvider) {
    return new BoxExaminationActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BoxExaminationActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Asks the provider again on each call; with the module's provider, that means a new Presenter
    // every time.
    instance.presenter = presenterProvider.get();
  }
}
