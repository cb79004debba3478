/*
 * Builds the object graph that fills the three presenter fields of a RecyclerSummaryActivity. The
 * Builder collects two modules, and build() refuses to continue unless both are set. The
 * constructor then wires factories in dependency order: the view providers and the activity
 * context provider first, then the presenter factories that read them, and finally the members
 * injector that takes all three presenter providers. inject() hands the activity to that injector.
 * Only the context provider is wrapped in DoubleCheck, so every presenter built through one
 * component receives the same Context.
 */
package com.health.patient.tabsummary;

import android.content.Context;

import com.health.patient.summary.SummaryContact;
import com.health.patient.summary.SummaryPresenterImpl;
import com.health.patient.summary.SummaryPresenterImpl_Factory;
import com.health.patient.tabsummary.localbanner.GetAdvertisingInfoPresenter;
import com.health.patient.tabsummary.localbanner.GetAdvertisingInfoPresenter_Factory;
import com.evtario.appbase.common.ActivityContextModule;
import com.evtario.appbase.common.ActivityContextModule_ProvideActivityContextFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRecyclerSummaryPresenterComponent implements RecyclerSummaryPresenterComponent {
  private Provider<SummaryContact.SummaryView> provideSummaryViewProvider;

  /**
   * Wrapped in DoubleCheck in initialize, so the first Context obtained from the module is cached
   * and returned on every later request.
   */
  private Provider<Context> provideActivityContextProvider;

  private Provider<SummaryPresenterImpl> summaryPresenterImplProvider;

  private Provider<FamilyAndStarDoctorContract.View> provideFamilyAndStarDoctorViewProvider;

  private Provider<FamilyAndStarDoctorPresenterImpl> familyAndStarDoctorPresenterImplProvider;

  private Provider<GetAdvertisingInfoPresenter> getAdvertisingInfoPresenterProvider;

  private MembersInjector<RecyclerSummaryActivity> recyclerSummaryActivityMembersInjector;

  private DaggerRecyclerSummaryPresenterComponent(Builder builder) {
    // Only checked when assertions are enabled; build() has already verified both modules before
    // calling this constructor.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory receives the current value of a provider field, so a provider
   * assigned after the factory that needs it would be passed as null.
   */
  private void initialize(final Builder builder) {

    this.provideSummaryViewProvider = RecyclerSummaryPresenterModule_ProvideSummaryViewFactory.create(builder.recyclerSummaryPresenterModule);

    // Caching here is what makes the summary, family/star doctor and advertising presenters share
    // one activity Context.
    this.provideActivityContextProvider = DoubleCheck.provider(ActivityContextModule_ProvideActivityContextFactory.create(builder.activityContextModule));

    this.summaryPresenterImplProvider = SummaryPresenterImpl_Factory.create(provideSummaryViewProvider, provideActivityContextProvider);

    this.provideFamilyAndStarDoctorViewProvider = RecyclerSummaryPresenterModule_ProvideFamilyAndStarDoctorViewFactory.create(builder.recyclerSummaryPresenterModule);

    this.familyAndStarDoctorPresenterImplProvider = FamilyAndStarDoctorPresenterImpl_Factory.create(provideFamilyAndStarDoctorViewProvider, provideActivityContextProvider);

    this.getAdvertisingInfoPresenterProvider = GetAdvertisingInfoPresenter_Factory.create(provideActivityContextProvider);

    // The three presenter providers are not cached, so each inject() call asks each of them for a
    // value afresh.
    this.recyclerSummaryActivityMembersInjector = RecyclerSummaryActivity_MembersInjector.create(summaryPresenterImplProvider, familyAndStarDoctorPresenterImplProvider, getAdvertisingInfoPresenterProvider);
  }

  @Override
  public void inject(RecyclerSummaryActivity recyclerSummaryActivity) {
    recyclerSummaryActivityMembersInjector.injectMembers(recyclerSummaryActivity);
  }

  public static final class Builder {
    private RecyclerSummaryPresenterModule recyclerSummaryPresenterModule;

    private ActivityContextModule activityContextModule;

    private Builder() {
    }

    /**
     * Both modules are mandatory; for example, setting only recyclerSummaryPresenterModule makes
     * build() throw IllegalStateException naming ActivityContextModule.
     */
    public RecyclerSummaryPresenterComponent build() {
      if (recyclerSummaryPresenterModule == null) {
        throw new IllegalStateException(RecyclerSummaryPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (activityContextModule == null) {
        throw new IllegalStateException(ActivityContextModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerRecyclerSummaryPresenterComponent(this);
    }

    public Builder recyclerSummaryPresenterModule(RecyclerSummaryPresenterModule recyclerSummaryPresenterModule) {
      // A null module fails here with NullPointerException, before build() is ever reached.
      this.recyclerSummaryPresenterModule = Preconditions.checkNotNull(recyclerSummaryPresenterModule);
      return this;
    }

    public Builder activityContextModule(ActivityContextModule activityContextModule) {
      this.activityContextModule = Preconditions.checkNotNull(activityContextModule);
      return this;
    }
  }
}
