/*
 * Wires the in-charge doctor search screen. The Builder must be given an ActivityContextModule,
 * and its context provider is wrapped in DoubleCheck. That provider feeds the presenter factory,
 * and the presenter provider feeds the activity members injector, so inject sets the activity's
 * presenter field.
 */
package com.health.patient.binhai;

import android.content.Context;

import com.evtario.appbase.common.ActivityContextModule;
import com.evtario.appbase.common.ActivityContextModule_ProvideActivityContextFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSearchInChargeDoctorsComponent implements SearchInChargeDoctorsComponent {
  private Provider<Context> provideActivityContextProvider;

  private Provider<SearchInChargeDoctorsPresenter> searchInChargeDoctorsPresenterProvider;

  private MembersInjector<SearchInChargeDoctorsActivity> searchInChargeDoctorsActivityMembersInjector;

  private DaggerSearchInChargeDoctorsComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // DoubleCheck caches the first context it returns, matching the component's per-activity
    // scope, so later presenter creations reuse that context.
    this.provideActivityContextProvider = DoubleCheck.provider(ActivityContextModule_ProvideActivityContextFactory.create(builder.activityContextModule));

    // The noOp members injector means the presenter is built only through its constructor, and
    // nothing is injected into its fields afterwards.
    this.searchInChargeDoctorsPresenterProvider = SearchInChargeDoctorsPresenter_Factory.create(MembersInjectors.<SearchInChargeDoctorsPresenter>noOp(), provideActivityContextProvider);

    this.searchInChargeDoctorsActivityMembersInjector = SearchInChargeDoctorsActivity_MembersInjector.create(searchInChargeDoctorsPresenterProvider);
  }

  @Override
  public void inject(SearchInChargeDoctorsActivity view) {
    searchInChargeDoctorsActivityMembersInjector.injectMembers(view);
  }

  public static final class Builder {
    private ActivityContextModule activityContextModule;

    private Builder() {
    }

    public SearchInChargeDoctorsComponent build() {
      // build throws IllegalStateException when the module is missing, and the setter rejects null
      // through checkNotNull.
      if (activityContextModule == null) {
        throw new IllegalStateException(ActivityContextModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerSearchInChargeDoctorsComponent(this);
    }

    public Builder activityContextModule(ActivityContextModule activityContextModule) {
      this.activityContextModule = Preconditions.checkNotNull(activityContextModule);
      return this;
    }
  }
}
