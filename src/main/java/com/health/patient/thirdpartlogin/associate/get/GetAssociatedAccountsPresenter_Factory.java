/*
 * Factory for GetAssociatedAccountsPresenter. Each get builds a new presenter through its injected
 * constructor, using the ThirdPartLoginApi from the provider, and then runs the members injector
 * on it. Nothing is cached here, so sharing one instance is left to whatever holds this factory.
 */
package com.health.patient.thirdpartlogin.associate.get;

import com.health.patient.thirdpartlogin.ThirdPartLoginApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetAssociatedAccountsPresenter_Factory implements Factory<GetAssociatedAccountsPresenter> {
  private final MembersInjector<GetAssociatedAccountsPresenter> getAssociatedAccountsPresenterMembersInjector;
  private final Provider<ThirdPartLoginApi> thirdPartLoginApiProvider;

  public GetAssociatedAccountsPresenter_Factory(MembersInjector<GetAssociatedAccountsPresenter> getAssociatedAccountsPresenterMembersInjector, Provider<ThirdPartLoginApi> thirdPartLoginApiProvider) {
    // The asserts only run when assertions are enabled; otherwise null arguments are stored as
    // given.
    assert getAssociatedAccountsPresenterMembersInjector != null;
    this.getAssociatedAccountsPresenterMembersInjector = getAssociatedAccountsPresenterMembersInjector;
    assert thirdPartLoginApiProvider != null;
    this.thirdPartLoginApiProvider = thirdPartLoginApiProvider;
  }

  @Override
  public GetAssociatedAccountsPresenter get() {
    // A new presenter is returned on every call, so separate get calls do not share view or
    // callback state.
    return MembersInjectors.injectMembers(getAssociatedAccountsPresenterMembersInjector, new GetAssociatedAccountsPresenter(thirdPartLoginApiProvider.get()));
  }

  /**
   * Static entry point that wraps the constructor.
   */
  public static Factory<GetAssociatedAccountsPresenter> create(MembersInjector<GetAssociatedAccountsPresenter> getAssociatedAccountsPresenterMembersInjector, Provider<ThirdPartLoginApi> thirdPartLoginApiProvider) {
    return new GetAssociatedAccountsPresenter_Factory(getAssociatedAccountsPresenterMembersInjector, thirdPartLoginApiProvider);
  }
}
