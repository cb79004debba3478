/*
 * Produces DisassociateThirdPartAccountPresenter instances: each get reads the API and context
 * providers, constructs the presenter, and passes it through the held members injector before
 * returning it. The providers are read on every call, so cached providers give every presenter the
 * same API and context.
 */
package com.health.patient.thirdpartlogin.associate;

import android.content.Context;

import com.health.patient.thirdpartlogin.ThirdPartLoginApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DisassociateThirdPartAccountPresenter_Factory implements Factory<DisassociateThirdPartAccountPresenter> {
  private final MembersInjector<DisassociateThirdPartAccountPresenter> disassociateThirdPartAccountPresenterMembersInjector;
  private final Provider<ThirdPartLoginApi> thirdPartLoginApiProvider;
  private final Provider<Context> contextProvider;

  /**
   * The injector and both providers are required, but the asserts enforce this only when
   * assertions are enabled.
   */
  public DisassociateThirdPartAccountPresenter_Factory(MembersInjector<DisassociateThirdPartAccountPresenter> disassociateThirdPartAccountPresenterMembersInjector, Provider<ThirdPartLoginApi> thirdPartLoginApiProvider, Provider<Context> contextProvider) {
    assert disassociateThirdPartAccountPresenterMembersInjector != null;
    this.disassociateThirdPartAccountPresenterMembersInjector = disassociateThirdPartAccountPresenterMembersInjector;
    assert thirdPartLoginApiProvider != null;
    this.thirdPartLoginApiProvider = thirdPartLoginApiProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public DisassociateThirdPartAccountPresenter get() {
    // The object must exist before members injection can act on it. MembersInjectors.injectMembers
    // hands back the same instance, so a no-op injector returns the presenter as constructed.
    return MembersInjectors.injectMembers(disassociateThirdPartAccountPresenterMembersInjector, new DisassociateThirdPartAccountPresenter(thirdPartLoginApiProvider.get(), contextProvider.get()));
  }

  /**
   * Static entry point used by the component, equivalent to calling the constructor.
   */
  public static Factory<DisassociateThirdPartAccountPresenter> create(MembersInjector<DisassociateThirdPartAccountPresenter> disassociateThirdPartAccountPresenterMembersInjector, Provider<ThirdPartLoginApi> thirdPartLoginApiProvider, Provider<Context> contextProvider) {
    return new DisassociateThirdPartAccountPresenter_Factory(disassociateThirdPartAccountPresenterMembersInjector, thirdPartLoginApiProvider, contextProvider);
  }
}
