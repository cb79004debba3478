/*
 * Dagger component that fills the presenters of VDAppointmentDetailActivity. It keeps one activity
 * context and one VideoDiagnosisApi for its life, each made on first use and reused afterwards,
 * and the detail, register-number and cancel presenters all share that one API. The builder
 * refuses to build without an ActivityContextModule.
 */
package com.health.patient.videodiagnosis.appointment.order;

import android.content.Context;
import com.evtario.appbase.common.ActivityContextModule;
import com.evtario.appbase.common.ActivityContextModule_ProvideActivityContextFactory;
import com.peachvalley.http.VideoDiagnosisApi;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerVDAppointmentDetailComponent implements VDAppointmentDetailComponent {
  private Provider<Context> provideActivityContextProvider;

  private Provider<VideoDiagnosisApi> videoDiagnosisApiProvider;

  private DaggerVDAppointmentDetailComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // DoubleCheck caches the first value, so every later get returns the same context.
    this.provideActivityContextProvider = DoubleCheck.provider(ActivityContextModule_ProvideActivityContextFactory.create(builder.activityContextModule));

    // The API is built from the cached context on first request and then kept, so all presenters
    // injected by this component talk through one instance.
    this.videoDiagnosisApiProvider = DoubleCheck.provider(new Provider<VideoDiagnosisApi>() {
      @Override
      public VideoDiagnosisApi get() {
        return new VideoDiagnosisApi(provideActivityContextProvider.get());
      }
    });
  }

  @Override
  public void inject(VDAppointmentDetailActivity vDAppointmentDetailActivity) {
    Preconditions.checkNotNull(vDAppointmentDetailActivity, "Cannot inject members into a null reference");
    Context context = provideActivityContextProvider.get();
    VideoDiagnosisApi api = videoDiagnosisApiProvider.get();
    vDAppointmentDetailActivity.vdAppointmentDetailPresenter = new VDAppointmentDetailPresenter(api);
    // The view is left null, so the activity has to attach itself before a register-number check
    // does anything.
    vDAppointmentDetailActivity.checkVDRegisterNumberPresenter = new CheckVDRegisterNumberPresenter(null, api);
    vDAppointmentDetailActivity.cancelVDAppointmentPresenter = new CancelVDAppointmentPresenter(api);
  }

  public static final class Builder {
    private ActivityContextModule activityContextModule;

    private Builder() {
    }

    public VDAppointmentDetailComponent build() {
      // Failing here keeps initialize from handing a null module to the context factory.
      if (activityContextModule == null) {
        throw new IllegalStateException(ActivityContextModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerVDAppointmentDetailComponent(this);
    }

    public Builder activityContextModule(ActivityContextModule activityContextModule) {
      this.activityContextModule = Preconditions.checkNotNull(activityContextModule);
      return this;
    }
  }
}
