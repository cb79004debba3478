/*
 * Builds a StepHistoryRecordsPresenter on every get: it takes a context from the provider, then
 * runs the members injector on the new object. The component passes a no-op injector, so get
 * returns the constructed presenter as it is. create is the static entry point the component
 * calls.
 */
package com.health.patient.steps.records;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class StepHistoryRecordsPresenter_Factory implements Factory<StepHistoryRecordsPresenter> {
  private final MembersInjector<StepHistoryRecordsPresenter> stepHistoryRecordsPresenterMembersInjector;
  private final Provider<Context> contextProvider;

  public StepHistoryRecordsPresenter_Factory(MembersInjector<StepHistoryRecordsPresenter> stepHistoryRecordsPresenterMembersInjector, Provider<Context> contextProvider) {
    assert stepHistoryRecordsPresenterMembersInjector != null;
    this.stepHistoryRecordsPresenterMembersInjector = stepHistoryRecordsPresenterMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public StepHistoryRecordsPresenter get() {
    // contextProvider.get runs once per presenter. The component's provider is double-checked, so
    // all presenters share one context.
    return MembersInjectors.injectMembers(stepHistoryRecordsPresenterMembersInjector, new StepHistoryRecordsPresenter(contextProvider.get()));
  }

  public static Factory<StepHistoryRecordsPresenter> create(MembersInjector<StepHistoryRecordsPresenter> stepHistoryRecordsPresenterMembersInjector, Provider<Context> contextProvider) {
    return new StepHistoryRecordsPresenter_Factory(stepHistoryRecordsPresenterMembersInjector, contextProvider);
  }
}
