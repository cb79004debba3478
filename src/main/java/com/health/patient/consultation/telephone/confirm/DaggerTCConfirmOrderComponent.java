/*
 * Builds the presenters of the telephone consultation confirm screen and puts them into its
 * activity. The builder must be given an ActivityContextModule before build. initialize then wraps
 * the activity context, and a VideoDiagnosisApi made from it, in caching providers, so one
 * component hands out one context and one api. Each inject call makes three new presenters. The
 * confirm and generate-order presenters share that api, and the upload presenter gets its own rest
 * client on the same context.
 */
package com.health.patient.consultation.telephone.confirm;

import android.content.Context;
import com.evtario.appbase.common.ActivityContextModule;
import com.evtario.appbase.common.ActivityContextModule_ProvideActivityContextFactory;
import com.peachvalley.http.EvtarioRestClientUtil;
import com.peachvalley.http.VideoDiagnosisApi;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerTCConfirmOrderComponent implements TCConfirmOrderComponent {
  private Provider<Context> provideActivityContextProvider;

  private Provider<VideoDiagnosisApi> videoDiagnosisApiProvider;

  private DaggerTCConfirmOrderComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // DoubleCheck keeps the first value it gets, so every later get returns the same context.
    this.provideActivityContextProvider = DoubleCheck.provider(ActivityContextModule_ProvideActivityContextFactory.create(builder.activityContextModule));

    // The api is built on its first get from the cached context, not here.
    this.videoDiagnosisApiProvider = DoubleCheck.provider(new Provider<VideoDiagnosisApi>() {
      @Override
      public VideoDiagnosisApi get() {
        return new VideoDiagnosisApi(provideActivityContextProvider.get());
      }
    });
  }

  @Override
  public void inject(TCConfirmOrderActivity tCConfirmOrderActivity) {
    Preconditions.checkNotNull(tCConfirmOrderActivity, "Cannot inject members into a null reference");
    Context context = provideActivityContextProvider.get();
    VideoDiagnosisApi api = videoDiagnosisApiProvider.get();
    tCConfirmOrderActivity.confirmOrderPresenter = new TCConfirmOrderPresenter(api);
    tCConfirmOrderActivity.uploadPicturesPresenter = new UploadPicturesPresenter(new EvtarioRestClientUtil(context));
    // This is the same api object as the confirm presenter's, since the provider caches it.
    tCConfirmOrderActivity.generateOrderPresenter = new TCGenerateOrderPresenter(api);
  }

  public static final class Builder {
    private ActivityContextModule activityContextModule;

    private Builder() {
    }

    public TCConfirmOrderComponent build() {
      if (activityContextModule == null) {
        throw new IllegalStateException(ActivityContextModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerTCConfirmOrderComponent(this);
    }

    public Builder activityContextModule(ActivityContextModule activityContextModule) {
      this.activityContextModule = Preconditions.checkNotNull(activityContextModule);
      return this;
    }
  }
}
