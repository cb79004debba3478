/*
 * Dagger members injector for MineActivityV2: it holds a provider of MembershipInfoPresenter and,
 * in injectMembers, writes a presenter from it into the activity's membershipInfoPresenter field.
 */
package com.health.patient.tabmine;

import com.health.patient.membership.MembershipInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineActivityV2_MembersInjector implements MembersInjector<MineActivityV2> {
  private final Provider<MembershipInfoPresenter> membershipInfoPresenterProvider;

  public MineActivityV2_MembersInjector(Provider<MembershipInfoPresenter> membershipInfoPresenterProvider) {
    assert membershipInfoPresenterProvider != null;
    this.membershipInfoPresenterProvider = membershipInfoPresenterProvider;
  }

  public static MembersInjector<MineActivityV2> create(Provider<MembershipInfoPresenter> membershipInfoPresenterProvider) {
    return new MineActivityV2_MembersInjector(membershipInfoPresenterProvider);
  }

  @Override
  public void injectMembers(MineActivityV2 instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on each injection; whether that yields a new or a shared presenter depends
    // on how the provider was bound.
    instance.membershipInfoPresenter = membershipInfoPresenterProvider.get();
  }
}
