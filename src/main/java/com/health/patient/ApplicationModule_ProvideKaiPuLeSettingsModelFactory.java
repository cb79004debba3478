/*
 * Dagger factory that builds a settings model from the context provider's current value on every
 * get call. The component wraps this factory in a caching provider, so in practice the model is
 * built only once.
 */
package com.health.patient;

import android.content.Context;

import com.health.patient.jdkaipule_setting.KaiPuLeSettingsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideKaiPuLeSettingsModelFactory implements Factory<KaiPuLeSettingsModel> {
  private final ApplicationModule module;
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideKaiPuLeSettingsModelFactory(ApplicationModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public KaiPuLeSettingsModel get() {
    // The context is fetched at call time, not in the constructor, so the context provider is only
    // asked for a value when a model is actually needed.
    return Preconditions.checkNotNull(
        module.provideKaiPuLeSettingsModel(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<KaiPuLeSettingsModel> create(ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideKaiPuLeSettingsModelFactory(module, contextProvider);
  }
}
