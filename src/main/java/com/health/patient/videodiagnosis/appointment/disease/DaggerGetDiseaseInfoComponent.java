/*
 * Builds the presenter of FillInDiseaseInfoFragment from one ActivityContextModule, which the
 * Builder requires before build. The context and VideoDiagnosisApi sit in DoubleCheck providers,
 * so each is created once per component and shared by later inject calls. Each inject creates a
 * new GetDiseaseInfoPresenter.
 */
package com.health.patient.videodiagnosis.appointment.disease;

import android.content.Context;
import com.evtario.appbase.common.ActivityContextModule;
import com.evtario.appbase.common.ActivityContextModule_ProvideActivityContextFactory;
import com.peachvalley.http.VideoDiagnosisApi;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerGetDiseaseInfoComponent implements GetDiseaseInfoComponent {
  private Provider<Context> provideActivityContextProvider;

  private Provider<VideoDiagnosisApi> videoDiagnosisApiProvider;

  private DaggerGetDiseaseInfoComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // DoubleCheck caches the first context it provides and returns that same one afterwards.
    this.provideActivityContextProvider = DoubleCheck.provider(ActivityContextModule_ProvideActivityContextFactory.create(builder.activityContextModule));

    // The api is built lazily, on first use, from the same cached context.
    this.videoDiagnosisApiProvider = DoubleCheck.provider(new Provider<VideoDiagnosisApi>() {
      @Override
      public VideoDiagnosisApi get() {
        return new VideoDiagnosisApi(provideActivityContextProvider.get());
      }
    });
  }

  @Override
  public void inject(FillInDiseaseInfoFragment fillInDiseaseInfoFragment) {
    Preconditions.checkNotNull(fillInDiseaseInfoFragment, "Cannot inject members into a null reference");
    Context context = provideActivityContextProvider.get();
    VideoDiagnosisApi api = videoDiagnosisApiProvider.get();
    // A new presenter on every inject, all of them sharing the one api instance.
    fillInDiseaseInfoFragment.getDiseaseInfoPresenter = new GetDiseaseInfoPresenter(api);
  }

  public static final class Builder {
    private ActivityContextModule activityContextModule;

    private Builder() {
    }

    public GetDiseaseInfoComponent build() {
      // build fails at once with IllegalStateException when the module was not set.
      if (activityContextModule == null) {
        throw new IllegalStateException(ActivityContextModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerGetDiseaseInfoComponent(this);
    }

    public Builder activityContextModule(ActivityContextModule activityContextModule) {
      // A null module is rejected here with a NullPointerException.
      this.activityContextModule = Preconditions.checkNotNull(activityContextModule);
      return this;
    }
  }
}
