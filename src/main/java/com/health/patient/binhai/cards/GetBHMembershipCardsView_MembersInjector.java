/*
 * Fills the membership-card view's presenter field from a provider. The field is written directly,
 * so it must stay non-private and in this package.
 */
package com.health.patient.binhai.cards;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetBHMembershipCardsView_MembersInjector implements MembersInjector<GetBHMembershipCardsView> {
  private final Provider<GetMembershipCardsPresenter> getMembershipCardsPresenterProvider;

  public GetBHMembershipCardsView_MembersInjector(Provider<GetMembershipCardsPresenter> getMembershipCardsPresenterProvider) {
    assert getMembershipCardsPresenterProvider != null;
    this.getMembershipCardsPresenterProvider = getMembershipCardsPresenterProvider;
  }

  public static MembersInjector<GetBHMembershipCardsView> create(Provider<GetMembershipCardsPresenter> getMembershipCardsPresenterProvider) {
    return new GetBHMembershipCardsView_MembersInjector(getMembershipCardsPresenterProvider);
  }

  @Override
  public void injectMembers(GetBHMembershipCardsView instance) {
    // A null view fails with NullPointerException before the provider is asked for a presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Takes a presenter from the provider on each call, so injecting the same view twice replaces
    // the earlier presenter.
    instance.getMembershipCardsPresenter = getMembershipCardsPresenterProvider.get();
  }
}
