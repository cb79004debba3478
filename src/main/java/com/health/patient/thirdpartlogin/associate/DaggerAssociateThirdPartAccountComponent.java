/*
 * Wires the objects for the third-party account association screen. A Builder collects the
 * required activity context module and the login API module, which is created if unset. The
 * constructor then runs initialize once, chaining providers from the context to the API, the three
 * presenters and the activity injector. The context and API are cached per component and shared by
 * all presenters, while a new presenter is built on each request.
 */
package com.health.patient.thirdpartlogin.associate;

import android.content.Context;

import com.health.patient.thirdpartlogin.ThirdPartLoginApi;
import com.health.patient.thirdpartlogin.associate.get.GetAssociatedAccountsPresenter;
import com.health.patient.thirdpartlogin.associate.get.GetAssociatedAccountsPresenter_Factory;
import com.evtario.appbase.common.ActivityContextModule;
import com.evtario.appbase.common.ActivityContextModule_ProvideActivityContextFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAssociateThirdPartAccountComponent implements AssociateThirdPartAccountComponent {
  private Provider<Context> provideActivityContextProvider;

  private Provider<ThirdPartLoginApi> provideMembershipApiProvider;

  private Provider<GetAssociatedAccountsPresenter> getAssociatedAccountsPresenterProvider;

  private Provider<AssociateThirdPartAccountPresenter> associateThirdPartAccountPresenterProvider;

  private Provider<DisassociateThirdPartAccountPresenter> disassociateThirdPartAccountPresenterProvider;

  private MembersInjector<AssociateThirdPartActivity> associateThirdPartActivityMembersInjector;

  private DaggerAssociateThirdPartAccountComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each assignment reads fields set on the lines above it, so moving one earlier
   * would hand a null provider to a factory.
   */
  private void initialize(final Builder builder) {

    // DoubleCheck caches the first value under a lock, so each component instance holds a single
    // context, matching the per-activity scope.
    this.provideActivityContextProvider = DoubleCheck.provider(ActivityContextModule_ProvideActivityContextFactory.create(builder.activityContextModule));

    // The API is cached the same way, so all three presenters built through this component receive
    // one shared ThirdPartLoginApi.
    this.provideMembershipApiProvider = DoubleCheck.provider(ThirdPartLoginApiModule_ProvideMembershipApiFactory.create(builder.thirdPartLoginApiModule, provideActivityContextProvider));

    this.getAssociatedAccountsPresenterProvider = GetAssociatedAccountsPresenter_Factory.create(MembersInjectors.<GetAssociatedAccountsPresenter>noOp(), provideMembershipApiProvider);

    // Not cached: each get builds a new presenter, though every one of them uses the shared API
    // and context.
    this.associateThirdPartAccountPresenterProvider = AssociateThirdPartAccountPresenter_Factory.create(MembersInjectors.<AssociateThirdPartAccountPresenter>noOp(), provideMembershipApiProvider, provideActivityContextProvider);

    this.disassociateThirdPartAccountPresenterProvider = DisassociateThirdPartAccountPresenter_Factory.create(MembersInjectors.<DisassociateThirdPartAccountPresenter>noOp(), provideMembershipApiProvider, provideActivityContextProvider);

    // The injector holds providers, so presenters are created only when inject is called, one of
    // each per call.
    this.associateThirdPartActivityMembersInjector = AssociateThirdPartActivity_MembersInjector.create(getAssociatedAccountsPresenterProvider, associateThirdPartAccountPresenterProvider, disassociateThirdPartAccountPresenterProvider);
  }

  @Override
  public void inject(AssociateThirdPartActivity associateThirdPartActivity) {
    associateThirdPartActivityMembersInjector.injectMembers(associateThirdPartActivity);
  }

  public static final class Builder {
    private ThirdPartLoginApiModule thirdPartLoginApiModule;
    private ActivityContextModule activityContextModule;

    private Builder() {
    }

    /**
     * The activity context module has no fallback and must be set, or build throws
     * IllegalStateException naming it; the API module falls back to a new instance.
     */
    public AssociateThirdPartAccountComponent build() {
      if (activityContextModule == null) {
        throw new IllegalStateException(ActivityContextModule.class.getCanonicalName() + " must be set");
      }
      if (thirdPartLoginApiModule == null) {
        this.thirdPartLoginApiModule = new ThirdPartLoginApiModule();
      }
      return new DaggerAssociateThirdPartAccountComponent(this);
    }

    /**
     * The setters reject null at once through Preconditions.checkNotNull and return the builder
     * for chaining; a second call replaces the earlier module.
     */
    public Builder thirdPartLoginApiModule(ThirdPartLoginApiModule thirdPartLoginApiModule) {
      this.thirdPartLoginApiModule = Preconditions.checkNotNull(thirdPartLoginApiModule);
      return this;
    }

    public Builder activityContextModule(ActivityContextModule activityContextModule) {
      this.activityContextModule = Preconditions.checkNotNull(activityContextModule);
      return this;
    }
  }
}
