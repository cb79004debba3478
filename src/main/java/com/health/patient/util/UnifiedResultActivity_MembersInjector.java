/*
 * Fills the mPresenter field of UnifiedResultActivity from a Provider.
 * DaggerUnifiedResultActivityComponent builds this injector through create and calls injectMembers
 * from its inject method.
 */
package com.health.patient.util;

import com.health.patient.paymentresult.p.PaymentResultPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnifiedResultActivity_MembersInjector implements MembersInjector<UnifiedResultActivity> {
  private final Provider<PaymentResultPresenterImpl> mPresenterProvider;

  public UnifiedResultActivity_MembersInjector(Provider<PaymentResultPresenterImpl> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UnifiedResultActivity> create(Provider<PaymentResultPresenterImpl> mPresenterProvider) {
    return new UnifiedResultActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UnifiedResultActivity instance) {
    // A null activity is rejected with NullPointerException before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on every injection; with the module's factory behind it, each activity
    // receives a newly built presenter.
    instance.mPresenter = mPresenterProvider.get();
  }
}
