/*
 * Produces AssociateThirdPartAccountPresenter instances by constructing each one with the API and
 * context from two providers, then passing it through a members injector before returning it. The
 * providers are read on every get, so each presenter receives whatever they hold at that moment,
 * cached or new.
 */
package com.health.patient.thirdpartlogin.associate;

import android.content.Context;

import com.health.patient.thirdpartlogin.ThirdPartLoginApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AssociateThirdPartAccountPresenter_Factory implements Factory<AssociateThirdPartAccountPresenter> {
  private final MembersInjector<AssociateThirdPartAccountPresenter> associateThirdPartAccountPresenterMembersInjector;
  private final Provider<ThirdPartLoginApi> thirdPartLoginApiProvider;
  private final Provider<Context> contextProvider;

  /**
   * All three arguments are required, but the asserts check this only when assertions are enabled.
   */
  public AssociateThirdPartAccountPresenter_Factory(MembersInjector<AssociateThirdPartAccountPresenter> associateThirdPartAccountPresenterMembersInjector, Provider<ThirdPartLoginApi> thirdPartLoginApiProvider, Provider<Context> contextProvider) {
    assert associateThirdPartAccountPresenterMembersInjector != null;
    this.associateThirdPartAccountPresenterMembersInjector = associateThirdPartAccountPresenterMembersInjector;
    assert thirdPartLoginApiProvider != null;
    this.thirdPartLoginApiProvider = thirdPartLoginApiProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AssociateThirdPartAccountPresenter get() {
    // Construction comes first because members injection works on an existing object.
    // MembersInjectors.injectMembers returns that same presenter after injection, so with a no-op
    // injector the presenter comes back exactly as constructed.
    return MembersInjectors.injectMembers(associateThirdPartAccountPresenterMembersInjector, new AssociateThirdPartAccountPresenter(thirdPartLoginApiProvider.get(), contextProvider.get()));
  }

  /**
   * Static entry point, equivalent to calling the constructor.
   */
  public static Factory<AssociateThirdPartAccountPresenter> create(MembersInjector<AssociateThirdPartAccountPresenter> associateThirdPartAccountPresenterMembersInjector, Provider<ThirdPartLoginApi> thirdPartLoginApiProvider, Provider<Context> contextProvider) {
    return new AssociateThirdPartAccountPresenter_Factory(associateThirdPartAccountPresenterMembersInjector, thirdPartLoginApiProvider, contextProvider);
  }
}
