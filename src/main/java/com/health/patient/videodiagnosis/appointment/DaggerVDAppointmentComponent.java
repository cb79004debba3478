/*
 * Wires VDAppointmentActivity the same way. The builder must receive an ActivityContextModule, and
 * each built component memoises one context and one VideoDiagnosisApi through DoubleCheck. inject
 * gives the activity a fresh VDAppointmentInfoPresenter built on that memoised api. Two injections
 * through one component therefore share the api but not the presenter.
 */
package com.health.patient.videodiagnosis.appointment;

import android.content.Context;
import com.evtario.appbase.common.ActivityContextModule;
import com.evtario.appbase.common.ActivityContextModule_ProvideActivityContextFactory;
import com.peachvalley.http.VideoDiagnosisApi;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerVDAppointmentComponent implements VDAppointmentComponent {
  private Provider<Context> provideActivityContextProvider;

  private Provider<VideoDiagnosisApi> videoDiagnosisApiProvider;

  private DaggerVDAppointmentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.provideActivityContextProvider = DoubleCheck.provider(ActivityContextModule_ProvideActivityContextFactory.create(builder.activityContextModule));

    // Builds VideoDiagnosisApi from the memoised context on the first get only; later gets return
    // that same api.
    this.videoDiagnosisApiProvider = DoubleCheck.provider(new Provider<VideoDiagnosisApi>() {
      @Override
      public VideoDiagnosisApi get() {
        return new VideoDiagnosisApi(provideActivityContextProvider.get());
      }
    });
  }

  @Override
  public void inject(VDAppointmentActivity vDAppointmentActivity) {
    // A null activity fails with NullPointerException before any provider runs.
    Preconditions.checkNotNull(vDAppointmentActivity, "Cannot inject members into a null reference");
    Context context = provideActivityContextProvider.get();
    VideoDiagnosisApi api = videoDiagnosisApiProvider.get();
    vDAppointmentActivity.appointmentInfoPresenter = new VDAppointmentInfoPresenter(api);
  }

  public static final class Builder {
    private ActivityContextModule activityContextModule;

    private Builder() {
    }

    public VDAppointmentComponent build() {
      // Without the module there is no context source, so build refuses with
      // IllegalStateException.
      if (activityContextModule == null) {
        throw new IllegalStateException(ActivityContextModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerVDAppointmentComponent(this);
    }

    public Builder activityContextModule(ActivityContextModule activityContextModule) {
      this.activityContextModule = Preconditions.checkNotNull(activityContextModule);
      return this;
    }
  }
}
