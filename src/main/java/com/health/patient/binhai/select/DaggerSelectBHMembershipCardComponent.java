/*
 * Component for the card-selection activity. It still requires an ActivityContextModule at build
 * time, but inject does nothing: the activity's injector is a no-op, and initialize never reads
 * the module.
 */
package com.health.patient.binhai.select;

import com.evtario.appbase.common.ActivityContextModule;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

public final class DaggerSelectBHMembershipCardComponent implements SelectBHMembershipCardComponent {
  private MembersInjector<SelectBHMembershipCardActivity> selectBHMembershipCardActivityMembersInjector;

  private DaggerSelectBHMembershipCardComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // No fields of the activity are filled, so inject leaves the activity exactly as it was.
    this.selectBHMembershipCardActivityMembersInjector = MembersInjectors.<SelectBHMembershipCardActivity>noOp();
  }

  @Override
  public void inject(SelectBHMembershipCardActivity activity) {
    selectBHMembershipCardActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ActivityContextModule activityContextModule;

    private Builder() {
    }

    public SelectBHMembershipCardComponent build() {
      // Throws IllegalStateException when activityContextModule was not called, even though
      // nothing here uses the module.
      if (activityContextModule == null) {
        throw new IllegalStateException(ActivityContextModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerSelectBHMembershipCardComponent(this);
    }

    public Builder activityContextModule(ActivityContextModule activityContextModule) {
      this.activityContextModule = Preconditions.checkNotNull(activityContextModule);
      return this;
    }
  }
}
