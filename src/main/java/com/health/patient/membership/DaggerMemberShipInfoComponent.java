/*
 * Wires the membership presenter into MineActivityV2. The builder requires an
 * ActivityContextModule. initialize chains the module's activity context into a presenter factory
 * and then into the activity's members injector, and inject runs that injector. The context
 * provider is wrapped in DoubleCheck, so one context is made per component and shared. The
 * presenter factory is not wrapped, so each get builds a new MembershipInfoPresenter.
 */
package com.health.patient.membership;

import android.content.Context;

import com.evtario.appbase.common.ActivityContextModule;
import com.evtario.appbase.common.ActivityContextModule_ProvideActivityContextFactory;
import com.health.patient.tabmine.MineActivityV2;
import com.health.patient.tabmine.MineActivityV2_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMemberShipInfoComponent implements MemberShipInfoComponent {
  private Provider<Context> provideActivityContextProvider;

  private Provider<MembershipInfoPresenter> membershipInfoPresenterProvider;

  private MembersInjector<MineActivityV2> mineActivityV2MembersInjector;

  private DaggerMemberShipInfoComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // DoubleCheck caches the first context it obtains, so every later presenter built by this
    // component gets that same instance.
    this.provideActivityContextProvider = DoubleCheck.provider(ActivityContextModule_ProvideActivityContextFactory.create(builder.activityContextModule));

    this.membershipInfoPresenterProvider = MembershipInfoPresenter_Factory.create(MembersInjectors.<MembershipInfoPresenter>noOp(), provideActivityContextProvider);

    this.mineActivityV2MembersInjector = MineActivityV2_MembersInjector.create(membershipInfoPresenterProvider);
  }

  @Override
  public void inject(MineActivityV2 activity) {
    mineActivityV2MembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ActivityContextModule activityContextModule;

    private Builder() {
    }

    public MemberShipInfoComponent build() {
      // build fails at once with an IllegalStateException when the module was never set, instead
      // of leaving a null module for initialize.
      if (activityContextModule == null) {
        throw new IllegalStateException(ActivityContextModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerMemberShipInfoComponent(this);
    }

    public Builder activityContextModule(ActivityContextModule activityContextModule) {
      // A null module is rejected here, when it is set.
      this.activityContextModule = Preconditions.checkNotNull(activityContextModule);
      return this;
    }
  }
}
