/*
 * Builds a VideoDiagnosisInfoComponent from an ActivityContextModule. initialize chains two cached
 * providers, first the activity context and then a VideoDiagnosisApi built on it. inject hands
 * PatientVideoDiagnosisActivity_MembersInjector a provider that wraps that api in a new
 * VideoDiagnosisInfoPresenter, and the injector fills the activity's members.
 */
package com.health.patient.videodiagnosis.schedule;

import android.content.Context;
import com.evtario.appbase.common.ActivityContextModule;
import com.evtario.appbase.common.ActivityContextModule_ProvideActivityContextFactory;
import com.health.patient.videodiagnosis.PatientVideoDiagnosisActivity;
import com.health.patient.videodiagnosis.PatientVideoDiagnosisActivity_MembersInjector;
import com.peachvalley.http.VideoDiagnosisApi;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerVideoDiagnosisInfoComponent implements VideoDiagnosisInfoComponent {
  private Provider<Context> provideActivityContextProvider;

  private Provider<VideoDiagnosisApi> videoDiagnosisApiProvider;

  private DaggerVideoDiagnosisInfoComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // DoubleCheck caches the first value, so every get on this component instance returns the same
    // context object.
    this.provideActivityContextProvider = DoubleCheck.provider(ActivityContextModule_ProvideActivityContextFactory.create(builder.activityContextModule));

    // Also cached, so the api is built once, on first use, from the cached context and is then
    // shared by every injection through this component.
    this.videoDiagnosisApiProvider = DoubleCheck.provider(new Provider<VideoDiagnosisApi>() {
      @Override
      public VideoDiagnosisApi get() {
        return new VideoDiagnosisApi(provideActivityContextProvider.get());
      }
    });
  }

  @Override
  public void inject(PatientVideoDiagnosisActivity patientVideoDiagnosisActivity) {
    Preconditions.checkNotNull(patientVideoDiagnosisActivity, "Cannot inject members into a null reference");
    Context context = provideActivityContextProvider.get();
    final VideoDiagnosisApi api = videoDiagnosisApiProvider.get();
    // The presenter is not cached: each call to this provider's get builds another presenter,
    // though all of them share the one api.
    PatientVideoDiagnosisActivity_MembersInjector.create(new Provider<VideoDiagnosisInfoPresenter>() {
      @Override
      public VideoDiagnosisInfoPresenter get() {
        return new VideoDiagnosisInfoPresenter(api);
      }
    }).injectMembers(patientVideoDiagnosisActivity);
  }

  public static final class Builder {
    private ActivityContextModule activityContextModule;

    private Builder() {
    }

    public VideoDiagnosisInfoComponent build() {
      if (activityContextModule == null) {
        // A missing module is refused at build time, not on the first get.
        throw new IllegalStateException(ActivityContextModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerVideoDiagnosisInfoComponent(this);
    }

    public Builder activityContextModule(ActivityContextModule activityContextModule) {
      this.activityContextModule = Preconditions.checkNotNull(activityContextModule);
      return this;
    }
  }
}
