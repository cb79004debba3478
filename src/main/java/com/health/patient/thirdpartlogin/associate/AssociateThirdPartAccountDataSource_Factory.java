/*
 * Creates AssociateThirdPartAccountDataSource instances on request, each built around the
 * ThirdPartLoginApi that the held provider returns at that moment.
 */
package com.health.patient.thirdpartlogin.associate;

import com.health.patient.thirdpartlogin.ThirdPartLoginApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AssociateThirdPartAccountDataSource_Factory implements Factory<AssociateThirdPartAccountDataSource> {
  private final Provider<ThirdPartLoginApi> thirdPartLoginApiProvider;

  public AssociateThirdPartAccountDataSource_Factory(Provider<ThirdPartLoginApi> thirdPartLoginApiProvider) {
    // A null provider is rejected here only when assertions are enabled; otherwise the first get
    // call throws a NullPointerException.
    assert thirdPartLoginApiProvider != null;
    this.thirdPartLoginApiProvider = thirdPartLoginApiProvider;
  }

  @Override
  public AssociateThirdPartAccountDataSource get() {
    // Each call makes a new data source; whether two of them share one API instance depends on
    // whether the provider caches.
    return new AssociateThirdPartAccountDataSource(thirdPartLoginApiProvider.get());
  }

  public static Factory<AssociateThirdPartAccountDataSource> create(Provider<ThirdPartLoginApi> thirdPartLoginApiProvider) {
    return new AssociateThirdPartAccountDataSource_Factory(thirdPartLoginApiProvider);
  }
}
