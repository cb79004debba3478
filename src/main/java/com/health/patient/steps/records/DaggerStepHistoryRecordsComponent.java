/*
 * Wires the step-records screen. The builder takes the ActivityContextModule, and initialize
 * chains the providers: the activity context feeds the presenter factory, which feeds the members
 * injector. inject then sets the activity's presenter field. build must come after
 * activityContextModule, or it throws IllegalStateException.
 */
package com.health.patient.steps.records;

import android.content.Context;

import com.evtario.appbase.common.ActivityContextModule;
import com.evtario.appbase.common.ActivityContextModule_ProvideActivityContextFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerStepHistoryRecordsComponent implements StepHistoryRecordsComponent {
  private Provider<Context> provideActivityContextProvider;

  private Provider<StepHistoryRecordsPresenter> stepHistoryRecordsPresenterProvider;

  private MembersInjector<StepHistoryRecordsActivity> stepHistoryRecordsActivityMembersInjector;

  private DaggerStepHistoryRecordsComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // DoubleCheck makes this context provider return the same instance on every get for the life
    // of this component.
    this.provideActivityContextProvider = DoubleCheck.provider(ActivityContextModule_ProvideActivityContextFactory.create(builder.activityContextModule));

    // This provider does no caching: each get builds a new presenter, so each inject call gives
    // the activity a fresh one.
    this.stepHistoryRecordsPresenterProvider = StepHistoryRecordsPresenter_Factory.create(MembersInjectors.<StepHistoryRecordsPresenter>noOp(), provideActivityContextProvider);

    this.stepHistoryRecordsActivityMembersInjector = StepHistoryRecordsActivity_MembersInjector.create(stepHistoryRecordsPresenterProvider);
  }

  @Override
  public void inject(StepHistoryRecordsActivity activity) {
    stepHistoryRecordsActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ActivityContextModule activityContextModule;

    private Builder() {
    }

    public StepHistoryRecordsComponent build() {
      if (activityContextModule == null) {
        throw new IllegalStateException(ActivityContextModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerStepHistoryRecordsComponent(this);
    }

    public Builder activityContextModule(ActivityContextModule activityContextModule) {
      // A null module fails here with the checkNotNull exception rather than later in build.
      this.activityContextModule = Preconditions.checkNotNull(activityContextModule);
      return this;
    }
  }
}
