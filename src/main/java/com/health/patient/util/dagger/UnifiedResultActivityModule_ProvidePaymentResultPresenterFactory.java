/*
 * Adapts the provides method of UnifiedResultActivityModule to a Dagger Factory, so the component
 * can hand it to the members injector as a Provider.
 */
package com.health.patient.util.dagger;

import com.health.patient.paymentresult.p.PaymentResultPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UnifiedResultActivityModule_ProvidePaymentResultPresenterFactory implements Factory<PaymentResultPresenterImpl> {
  private final UnifiedResultActivityModule module;

  public UnifiedResultActivityModule_ProvidePaymentResultPresenterFactory(UnifiedResultActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PaymentResultPresenterImpl get() {
    // A null from the module becomes a NullPointerException with this message instead of being
    // injected.
    return Preconditions.checkNotNull(
        module.providePaymentResultPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PaymentResultPresenterImpl> create(UnifiedResultActivityModule module) {
    return new UnifiedResultActivityModule_ProvidePaymentResultPresenterFactory(module);
  }
}
