/*
 * Wires the membership-card screen. The builder requires an ActivityContextModule. initialize
 * chains a cached activity Context into the presenter factory, and that factory into the view's
 * members injector, so inject hands the view a presenter. build throws IllegalStateException if
 * the module was never set.
 */
package com.health.patient.binhai.cards;

import android.content.Context;

import com.evtario.appbase.common.ActivityContextModule;
import com.evtario.appbase.common.ActivityContextModule_ProvideActivityContextFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerGetBHMembershipCardsComponent implements GetBHMembershipCardsComponent {
  private Provider<Context> provideActivityContextProvider;

  private Provider<GetMembershipCardsPresenter> getMembershipCardsPresenterProvider;

  private MembersInjector<GetBHMembershipCardsView> getBHMembershipCardsViewMembersInjector;

  private DaggerGetBHMembershipCardsComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // DoubleCheck makes this provider return the same Context for the life of this component, so
    // every presenter built here shares it.
    this.provideActivityContextProvider = DoubleCheck.provider(ActivityContextModule_ProvideActivityContextFactory.create(builder.activityContextModule));

    // With the no-op injector, the presenter gets nothing beyond its constructor argument. The
    // factory is not cached, so each inject call builds a new presenter.
    this.getMembershipCardsPresenterProvider = GetMembershipCardsPresenter_Factory.create(MembersInjectors.<GetMembershipCardsPresenter>noOp(), provideActivityContextProvider);

    this.getBHMembershipCardsViewMembersInjector = GetBHMembershipCardsView_MembersInjector.create(getMembershipCardsPresenterProvider);
  }

  @Override
  public void inject(GetBHMembershipCardsView view) {
    getBHMembershipCardsViewMembersInjector.injectMembers(view);
  }

  public static final class Builder {
    private ActivityContextModule activityContextModule;

    private Builder() {
    }

    public GetBHMembershipCardsComponent build() {
      if (activityContextModule == null) {
        throw new IllegalStateException(ActivityContextModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerGetBHMembershipCardsComponent(this);
    }

    public Builder activityContextModule(ActivityContextModule activityContextModule) {
      // A null module is rejected at once with NullPointerException rather than later at build
      // time.
      this.activityContextModule = Preconditions.checkNotNull(activityContextModule);
      return this;
    }
  }
}
