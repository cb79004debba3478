/*
 * Fills the activity's stepHistoryRecordsPresenter field from the given provider each time
 * injectMembers runs. A null activity throws NullPointerException before the provider is called.
 * create is the factory method the component uses, and the assert checks the provider only when
 * assertions are enabled.
 */
package com.health.patient.steps.records;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StepHistoryRecordsActivity_MembersInjector implements MembersInjector<StepHistoryRecordsActivity> {
  private final Provider<StepHistoryRecordsPresenter> stepHistoryRecordsPresenterProvider;

  public StepHistoryRecordsActivity_MembersInjector(Provider<StepHistoryRecordsPresenter> stepHistoryRecordsPresenterProvider) {
    assert stepHistoryRecordsPresenterProvider != null;
    this.stepHistoryRecordsPresenterProvider = stepHistoryRecordsPresenterProvider;
  }

  public static MembersInjector<StepHistoryRecordsActivity> create(Provider<StepHistoryRecordsPresenter> stepHistoryRecordsPresenterProvider) {
    return new StepHistoryRecordsActivity_MembersInjector(stepHistoryRecordsPresenterProvider);
  }

  @Override
  public void injectMembers(StepHistoryRecordsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.stepHistoryRecordsPresenter = stepHistoryRecordsPresenterProvider.get();
  }
}
