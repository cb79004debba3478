/*
 * Wires the bill presenter into MembershipBillFragment. The builder insists on an
 * ActivityContextModule. initialize links the module's context, a presenter factory and the
 * fragment's members injector in that order, and inject applies the injector. Only the context is
 * cached through DoubleCheck. Each injection builds a fresh MembershipBillPresenter that shares
 * that one context.
 */
package com.health.patient.membership.bill;

import android.content.Context;

import com.evtario.appbase.common.ActivityContextModule;
import com.evtario.appbase.common.ActivityContextModule_ProvideActivityContextFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMembershipBillComponent implements MembershipBillComponent {
  private Provider<Context> provideActivityContextProvider;

  private Provider<MembershipBillPresenter> membershipBillPresenterProvider;

  private MembersInjector<MembershipBillFragment> membershipBillFragmentMembersInjector;

  private DaggerMembershipBillComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.provideActivityContextProvider = DoubleCheck.provider(ActivityContextModule_ProvideActivityContextFactory.create(builder.activityContextModule));

    // A no-op members injector is passed because the presenter takes everything through its
    // constructor.
    this.membershipBillPresenterProvider = MembershipBillPresenter_Factory.create(MembersInjectors.<MembershipBillPresenter>noOp(), provideActivityContextProvider);

    this.membershipBillFragmentMembersInjector = MembershipBillFragment_MembersInjector.create(membershipBillPresenterProvider);
  }

  @Override
  public void inject(MembershipBillFragment fragment) {
    membershipBillFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private ActivityContextModule activityContextModule;

    private Builder() {
    }

    public MembershipBillComponent build() {
      // Building without the module throws an IllegalStateException, so initialize never sees a
      // null module.
      if (activityContextModule == null) {
        throw new IllegalStateException(ActivityContextModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerMembershipBillComponent(this);
    }

    public Builder activityContextModule(ActivityContextModule activityContextModule) {
      this.activityContextModule = Preconditions.checkNotNull(activityContextModule);
      return this;
    }
  }
}
