/*
 * Implements UnifiedResultActivityComponent by wiring UnifiedResultActivityModule to a presenter
 * factory, then wiring that factory to the activity's members injector. A caller must go through
 * builder(), supply the module and then call build(). After that, inject fills the activity's
 * presenter. Nothing is cached, so every inject call obtains a new presenter from the module's
 * provides method.
 */
package com.health.patient.util.dagger;

import com.health.patient.paymentresult.p.PaymentResultPresenterImpl;
import com.health.patient.util.UnifiedResultActivity;
import com.health.patient.util.UnifiedResultActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerUnifiedResultActivityComponent implements UnifiedResultActivityComponent {
  private Provider<PaymentResultPresenterImpl> providePaymentResultPresenterProvider;

  private MembersInjector<UnifiedResultActivity> unifiedResultActivityMembersInjector;

  private DaggerUnifiedResultActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Order matters: the factory must exist before the next line hands it to the injector.
    this.providePaymentResultPresenterProvider = UnifiedResultActivityModule_ProvidePaymentResultPresenterFactory.create(builder.unifiedResultActivityModule);

    this.unifiedResultActivityMembersInjector = UnifiedResultActivity_MembersInjector.create(providePaymentResultPresenterProvider);
  }

  @Override
  public void inject(UnifiedResultActivity unifiedResultActivity) {
    unifiedResultActivityMembersInjector.injectMembers(unifiedResultActivity);
  }

  public static final class Builder {
    private UnifiedResultActivityModule unifiedResultActivityModule;

    private Builder() {
    }

    public UnifiedResultActivityComponent build() {
      // The module carries the view and context the presenter needs, so building without it fails
      // at once with IllegalStateException.
      if (unifiedResultActivityModule == null) {
        throw new IllegalStateException(UnifiedResultActivityModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerUnifiedResultActivityComponent(this);
    }

    public Builder unifiedResultActivityModule(UnifiedResultActivityModule unifiedResultActivityModule) {
      this.unifiedResultActivityModule = Preconditions.checkNotNull(unifiedResultActivityModule);
      return this;
    }
  }
}
