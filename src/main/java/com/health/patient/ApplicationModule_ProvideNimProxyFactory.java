/*
 * Dagger factory for NimProxy. Each get asks the context provider for the context, passes it to
 * the module's provider method, and rejects a null result with a NullPointerException.
 */
package com.health.patient;

import android.content.Context;

import com.evtario.appbase.netease.NimProxy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideNimProxyFactory implements Factory<NimProxy> {
  private final ApplicationModule module;
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideNimProxyFactory(ApplicationModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public NimProxy get() {
    return Preconditions.checkNotNull(
        module.provideNimProxy(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creation point used by the component; the module and the provider must both be
   * non-null, which the constructor only asserts.
   */
  public static Factory<NimProxy> create(ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideNimProxyFactory(module, contextProvider);
  }
}
