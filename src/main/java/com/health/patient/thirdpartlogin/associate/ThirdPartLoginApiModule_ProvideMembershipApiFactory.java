/*
 * Turns the module's provideMembershipApi method into a provider, taking the context argument from
 * another provider. Used by the component beneath its DoubleCheck wrapper.
 */
package com.health.patient.thirdpartlogin.associate;

import android.content.Context;

import com.health.patient.thirdpartlogin.ThirdPartLoginApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ThirdPartLoginApiModule_ProvideMembershipApiFactory implements Factory<ThirdPartLoginApi> {
  private final ThirdPartLoginApiModule module;
  private final Provider<Context> activityContextProvider;

  /**
   * The module and the context provider are required, but the asserts check this only when
   * assertions are enabled.
   */
  public ThirdPartLoginApiModule_ProvideMembershipApiFactory(ThirdPartLoginApiModule module, Provider<Context> activityContextProvider) {
    assert module != null;
    this.module = module;
    assert activityContextProvider != null;
    this.activityContextProvider = activityContextProvider;
  }

  @Override
  public ThirdPartLoginApi get() {
    return Preconditions.checkNotNull(
        module.provideMembershipApi(activityContextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ThirdPartLoginApi> create(ThirdPartLoginApiModule module, Provider<Context> activityContextProvider) {
    return new ThirdPartLoginApiModule_ProvideMembershipApiFactory(module, activityContextProvider);
  }
}
