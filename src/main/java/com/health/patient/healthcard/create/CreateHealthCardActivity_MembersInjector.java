/*
 * Injects the create-card screen. Each injectMembers call takes a presenter from the provider
 * given at construction and writes it into the activity's presenter field, replacing any presenter
 * set earlier.
 */
package com.health.patient.healthcard.create;

import com.health.patient.helper.Presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateHealthCardActivity_MembersInjector implements MembersInjector<CreateHealthCardActivity> {
  private final Provider<Presenter<CreateHealthCardActivityResult>> presenterProvider;

  public CreateHealthCardActivity_MembersInjector(Provider<Presenter<CreateHealthCardActivityResult>> presenterProvider) {
    // This check runs only when assertions are enabled; otherwise a null provider fails later, in
    // injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CreateHealthCardActivity> create(Provider<Presenter<CreateHealthCardActivityResult>> presenterProvider) {
    return new CreateHealthCardActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CreateHealthCardActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
