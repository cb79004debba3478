/*
 * Factory that builds a new GetAdvertisingInfoPresenter on every get(), from the Context supplied
 * by its provider.
 */
package com.health.patient.tabsummary.localbanner;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAdvertisingInfoPresenter_Factory implements Factory<GetAdvertisingInfoPresenter> {
  private final Provider<Context> contextProvider;

  public GetAdvertisingInfoPresenter_Factory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public GetAdvertisingInfoPresenter get() {
    // Each call makes a separate presenter with its own request helper and no view attached.
    return new GetAdvertisingInfoPresenter(contextProvider.get());
  }

  public static Factory<GetAdvertisingInfoPresenter> create(Provider<Context> contextProvider) {
    return new GetAdvertisingInfoPresenter_Factory(contextProvider);
  }
}
