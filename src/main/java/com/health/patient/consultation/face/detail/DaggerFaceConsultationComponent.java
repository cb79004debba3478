/*
 * Dagger component that supplies FaceConsultationActivity with a FaceConsultationPresenter. The
 * builder must receive an ActivityContextModule before build. initialize wraps the
 * activity-context factory and a VideoDiagnosisApi factory in DoubleCheck, so each component hands
 * out one Context and one API object. inject takes that API and gives the activity's members
 * injector a provider that builds a presenter around it.
 */
package com.health.patient.consultation.face.detail;

import android.content.Context;
import com.evtario.appbase.common.ActivityContextModule;
import com.evtario.appbase.common.ActivityContextModule_ProvideActivityContextFactory;
import com.health.patient.consultation.face.FaceConsultationPresenter;
import com.health.patient.consultation.telephone.FaceConsultationActivity;
import com.health.patient.consultation.telephone.FaceConsultationActivity_MembersInjector;
import com.peachvalley.http.VideoDiagnosisApi;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerFaceConsultationComponent implements FaceConsultationComponent {
  private Provider<Context> provideActivityContextProvider;

  private Provider<VideoDiagnosisApi> videoDiagnosisApiProvider;

  private DaggerFaceConsultationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // DoubleCheck keeps the first result, so every get on this component returns the same Context
    // from the module.
    this.provideActivityContextProvider = DoubleCheck.provider(ActivityContextModule_ProvideActivityContextFactory.create(builder.activityContextModule));

    // The API is built lazily from the cached activity context and is cached as well, so two
    // inject calls on one component share one VideoDiagnosisApi.
    this.videoDiagnosisApiProvider = DoubleCheck.provider(new Provider<VideoDiagnosisApi>() {
      @Override
      public VideoDiagnosisApi get() {
        return new VideoDiagnosisApi(provideActivityContextProvider.get());
      }
    });
  }

  @Override
  public void inject(FaceConsultationActivity faceConsultationActivity) {
    Preconditions.checkNotNull(faceConsultationActivity, "Cannot inject members into a null reference");
    Context context = provideActivityContextProvider.get();
    final VideoDiagnosisApi api = videoDiagnosisApiProvider.get();
    // Each get of this provider makes a new presenter. The injector calls it once per inject, so
    // every injected activity gets its own presenter over the shared API.
    FaceConsultationActivity_MembersInjector.create(new Provider<FaceConsultationPresenter>() {
      @Override
      public FaceConsultationPresenter get() {
        return new FaceConsultationPresenter(api);
      }
    }).injectMembers(faceConsultationActivity);
  }

  public static final class Builder {
    private ActivityContextModule activityContextModule;

    private Builder() {
    }

    public FaceConsultationComponent build() {
      // build fails at once, naming the module class, when activityContextModule was never set,
      // because initialize reads it.
      if (activityContextModule == null) {
        throw new IllegalStateException(ActivityContextModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerFaceConsultationComponent(this);
    }

    public Builder activityContextModule(ActivityContextModule activityContextModule) {
      this.activityContextModule = Preconditions.checkNotNull(activityContextModule);
      return this;
    }
  }
}
