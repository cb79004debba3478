/*
 * Builds a new MembershipInfoPresenter on each get. It takes the context from the given provider
 * and then runs the members injector on the result. The component hands it a no-op injector,
 * because the presenter receives its context only through its constructor.
 */
package com.health.patient.membership;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MembershipInfoPresenter_Factory implements Factory<MembershipInfoPresenter> {
  private final MembersInjector<MembershipInfoPresenter> membershipInfoPresenterMembersInjector;
  private final Provider<Context> contextProvider;

  public MembershipInfoPresenter_Factory(MembersInjector<MembershipInfoPresenter> membershipInfoPresenterMembersInjector, Provider<Context> contextProvider) {
    // These asserts check for null only when assertions are enabled. Otherwise a null provider
    // surfaces later, at get.
    assert membershipInfoPresenterMembersInjector != null;
    this.membershipInfoPresenterMembersInjector = membershipInfoPresenterMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public MembershipInfoPresenter get() {
    return MembersInjectors.injectMembers(membershipInfoPresenterMembersInjector, new MembershipInfoPresenter(contextProvider.get()));
  }

  public static Factory<MembershipInfoPresenter> create(MembersInjector<MembershipInfoPresenter> membershipInfoPresenterMembersInjector, Provider<Context> contextProvider) {
    return new MembershipInfoPresenter_Factory(membershipInfoPresenterMembersInjector, contextProvider);
  }
}
