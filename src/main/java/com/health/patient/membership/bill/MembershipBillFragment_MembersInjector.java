/*
 * Sets the fragment's membershipBillPresenter field from the provider whenever injectMembers runs.
 * The component's provider is not cached, so each injection gets a new presenter.
 */
package com.health.patient.membership.bill;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MembershipBillFragment_MembersInjector implements MembersInjector<MembershipBillFragment> {
  private final Provider<MembershipBillPresenter> membershipBillPresenterProvider;

  public MembershipBillFragment_MembersInjector(Provider<MembershipBillPresenter> membershipBillPresenterProvider) {
    assert membershipBillPresenterProvider != null;
    this.membershipBillPresenterProvider = membershipBillPresenterProvider;
  }

  public static MembersInjector<MembershipBillFragment> create(Provider<MembershipBillPresenter> membershipBillPresenterProvider) {
    return new MembershipBillFragment_MembersInjector(membershipBillPresenterProvider);
  }

  @Override
  public void injectMembers(MembershipBillFragment instance) {
    // A null fragment fails at once with a clear message rather than on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.membershipBillPresenter = membershipBillPresenterProvider.get();
  }
}
