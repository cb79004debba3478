/*
 * Creates DisassociateThirdPartAccountDataSource instances on request, passing each one the
 * ThirdPartLoginApi its provider yields at that time.
 */
package com.health.patient.thirdpartlogin.associate;

import com.health.patient.thirdpartlogin.ThirdPartLoginApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DisassociateThirdPartAccountDataSource_Factory implements Factory<DisassociateThirdPartAccountDataSource> {
  private final Provider<ThirdPartLoginApi> thirdPartLoginApiProvider;

  public DisassociateThirdPartAccountDataSource_Factory(Provider<ThirdPartLoginApi> thirdPartLoginApiProvider) {
    // Null is rejected here only when assertions are enabled; otherwise the first get call throws
    // a NullPointerException.
    assert thirdPartLoginApiProvider != null;
    this.thirdPartLoginApiProvider = thirdPartLoginApiProvider;
  }

  @Override
  public DisassociateThirdPartAccountDataSource get() {
    // Each call makes a new data source; whether they share one API depends on the provider's own
    // caching.
    return new DisassociateThirdPartAccountDataSource(thirdPartLoginApiProvider.get());
  }

  public static Factory<DisassociateThirdPartAccountDataSource> create(Provider<ThirdPartLoginApi> thirdPartLoginApiProvider) {
    return new DisassociateThirdPartAccountDataSource_Factory(thirdPartLoginApiProvider);
  }
}
