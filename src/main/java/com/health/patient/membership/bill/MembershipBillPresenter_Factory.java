/*
 * Supplies a new MembershipBillPresenter on each get(): it builds the presenter with the Context
 * taken from contextProvider, then lets the members injector fill its injected members before
 * returning it.
 */
package com.health.patient.membership.bill;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MembershipBillPresenter_Factory implements Factory<MembershipBillPresenter> {
  private final MembersInjector<MembershipBillPresenter> membershipBillPresenterMembersInjector;
  private final Provider<Context> contextProvider;

  public MembershipBillPresenter_Factory(MembersInjector<MembershipBillPresenter> membershipBillPresenterMembersInjector, Provider<Context> contextProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null argument is
    // stored as it is.
    assert membershipBillPresenterMembersInjector != null;
    this.membershipBillPresenterMembersInjector = membershipBillPresenterMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public MembershipBillPresenter get() {
    // Nothing is cached, so two calls give two presenters, each with its own Context lookup.
    return MembersInjectors.injectMembers(membershipBillPresenterMembersInjector, new MembershipBillPresenter(contextProvider.get()));
  }

  public static Factory<MembershipBillPresenter> create(MembersInjector<MembershipBillPresenter> membershipBillPresenterMembersInjector, Provider<Context> contextProvider) {
    return new MembershipBillPresenter_Factory(membershipBillPresenterMembersInjector, contextProvider);
  }
}
