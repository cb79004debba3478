/*
 * Injects FaceConsultationActivity's presenter field from the provider it was created with. It
 * writes the field directly, so the field must stay visible within this package.
 */
package com.health.patient.consultation.telephone;

import com.health.patient.consultation.face.FaceConsultationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FaceConsultationActivity_MembersInjector implements MembersInjector<FaceConsultationActivity> {
  private final Provider<FaceConsultationPresenter> faceConsultationPresenterProvider;

  public FaceConsultationActivity_MembersInjector(Provider<FaceConsultationPresenter> faceConsultationPresenterProvider) {
    assert faceConsultationPresenterProvider != null;
    this.faceConsultationPresenterProvider = faceConsultationPresenterProvider;
  }

  public static MembersInjector<FaceConsultationActivity> create(Provider<FaceConsultationPresenter> faceConsultationPresenterProvider) {
    return new FaceConsultationActivity_MembersInjector(faceConsultationPresenterProvider);
  }

  @Override
  public void injectMembers(FaceConsultationActivity instance) {
    // A null activity fails here with the same message the component's own check uses.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls the provider once per injection, so each activity receives whatever instance the
    // provider returns at that moment.
    instance.faceConsultationPresenter = faceConsultationPresenterProvider.get();
  }
}
