/*
 * Dagger implementation of ApplicationComponent. The builder requires an ApplicationModule, and
 * initialize wires three double-checked caching providers. As a result, the context, the settings
 * model and NimProxy are each created at most once, on first request, and then shared by this
 * component.
 */
package com.health.patient;

import android.content.Context;

import com.health.patient.jdkaipule_setting.KaiPuLeSettingsModel;
import com.evtario.appbase.netease.NimProxy;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<Context> provideApplicationContextProvider;

  private Provider<KaiPuLeSettingsModel> provideKaiPuLeSettingsModelProvider;

  private Provider<NimProxy> provideNimProxyProvider;

  private DaggerApplicationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Order matters here: the context provider is built first because both later factories take it
    // as their context source.
    this.provideApplicationContextProvider = DoubleCheck.provider(ApplicationModule_ProvideApplicationContextFactory.create(builder.applicationModule));

    this.provideKaiPuLeSettingsModelProvider = DoubleCheck.provider(ApplicationModule_ProvideKaiPuLeSettingsModelFactory.create(builder.applicationModule, provideApplicationContextProvider));

    this.provideNimProxyProvider = DoubleCheck.provider(ApplicationModule_ProvideNimProxyFactory.create(builder.applicationModule, provideApplicationContextProvider));
  }

  @Override
  public KaiPuLeSettingsModel kaipuleSettingModel() {
    // The first call builds the model, and the context if it does not exist yet, under
    // DoubleCheck's lock; later calls return the same instance.
    return provideKaiPuLeSettingsModelProvider.get();
  }

  @Override
  public NimProxy getNimProxy() {
    return provideNimProxyProvider.get();
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {
    }

    public ApplicationComponent build() {
      // Building without a module fails here with an IllegalStateException, whereas passing null
      // to applicationModule fails earlier, in checkNotNull.
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}
