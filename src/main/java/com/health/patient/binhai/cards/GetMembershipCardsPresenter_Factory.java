/*
 * Builds a GetMembershipCardsPresenter for dependency injection. Each get call takes a Context
 * from the provider, constructs the presenter with it, and runs the members injector over the new
 * instance before returning it. create pairs the two providers into a factory.
 */
package com.health.patient.binhai.cards;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetMembershipCardsPresenter_Factory implements Factory<GetMembershipCardsPresenter> {
  private final MembersInjector<GetMembershipCardsPresenter> getMembershipCardsPresenterMembersInjector;
  private final Provider<Context> contextProvider;

  public GetMembershipCardsPresenter_Factory(MembersInjector<GetMembershipCardsPresenter> getMembershipCardsPresenterMembersInjector, Provider<Context> contextProvider) {
    assert getMembershipCardsPresenterMembersInjector != null;
    this.getMembershipCardsPresenterMembersInjector = getMembershipCardsPresenterMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  /**
   * A new presenter is built on every call. Injected members are set only after the constructor
   * has run.
   */
  @Override
  public GetMembershipCardsPresenter get() {
    return MembersInjectors.injectMembers(getMembershipCardsPresenterMembersInjector, new GetMembershipCardsPresenter(contextProvider.get()));
  }

  public static Factory<GetMembershipCardsPresenter> create(MembersInjector<GetMembershipCardsPresenter> getMembershipCardsPresenterMembersInjector, Provider<Context> contextProvider) {
    return new GetMembershipCardsPresenter_Factory(getMembershipCardsPresenterMembersInjector, contextProvider);
  }
}
