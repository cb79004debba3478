/*
 * Assigns the videoDiagnosisInfoPresenter field of PatientVideoDiagnosisActivity from a Provider
 * each time injectMembers runs. create is the static way to build an injector around that
 * Provider.
 */
package com.health.patient.videodiagnosis;

import com.health.patient.videodiagnosis.schedule.VideoDiagnosisInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PatientVideoDiagnosisActivity_MembersInjector implements MembersInjector<PatientVideoDiagnosisActivity> {
  private final Provider<VideoDiagnosisInfoPresenter> videoDiagnosisInfoPresenterProvider;

  public PatientVideoDiagnosisActivity_MembersInjector(Provider<VideoDiagnosisInfoPresenter> videoDiagnosisInfoPresenterProvider) {
    assert videoDiagnosisInfoPresenterProvider != null;
    this.videoDiagnosisInfoPresenterProvider = videoDiagnosisInfoPresenterProvider;
  }

  public static MembersInjector<PatientVideoDiagnosisActivity> create(Provider<VideoDiagnosisInfoPresenter> videoDiagnosisInfoPresenterProvider) {
    return new PatientVideoDiagnosisActivity_MembersInjector(videoDiagnosisInfoPresenterProvider);
  }

  @Override
  public void injectMembers(PatientVideoDiagnosisActivity instance) {
    // A null activity fails with NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is assigned directly, so it must stay visible to this class and keep this name for
    // the assignment to compile.
    instance.videoDiagnosisInfoPresenter = videoDiagnosisInfoPresenterProvider.get();
  }
}
