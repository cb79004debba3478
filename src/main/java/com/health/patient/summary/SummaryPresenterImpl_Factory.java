/*
 * Dagger factory that builds a new SummaryPresenterImpl on each get, taking the view and the
 * activity context from their providers at that moment. create is the static entry point. The
 * asserts reject null providers only when assertions are enabled.
 */
package com.health.patient.summary;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SummaryPresenterImpl_Factory implements Factory<SummaryPresenterImpl> {
  private final Provider<SummaryContact.SummaryView> viewProvider;
  private final Provider<Context> contextProvider;

  public SummaryPresenterImpl_Factory(Provider<SummaryContact.SummaryView> viewProvider, Provider<Context> contextProvider) {
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SummaryPresenterImpl get() {
    return new SummaryPresenterImpl(viewProvider.get(), contextProvider.get());
  }

  public static Factory<SummaryPresenterImpl> create(Provider<SummaryContact.SummaryView> viewProvider, Provider<Context> contextProvider) {
    return new SummaryPresenterImpl_Factory(viewProvider, contextProvider);
  }
}
