/*
 * Members injector for HospitalQuestionnaireActivity: it holds a presenter provider and, on
 * injectMembers, writes a presenter from it into the activity's mGetHospitalStatePresenter field.
 */
package com.health.patient.query.questionnaire;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HospitalQuestionnaireActivity_MembersInjector implements MembersInjector<HospitalQuestionnaireActivity> {
  private final Provider<GetHospitalStatePresenterImpl> mGetHospitalStatePresenterProvider;

  public HospitalQuestionnaireActivity_MembersInjector(Provider<GetHospitalStatePresenterImpl> mGetHospitalStatePresenterProvider) {
    assert mGetHospitalStatePresenterProvider != null;
    this.mGetHospitalStatePresenterProvider = mGetHospitalStatePresenterProvider;
  }

  public static MembersInjector<HospitalQuestionnaireActivity> create(Provider<GetHospitalStatePresenterImpl> mGetHospitalStatePresenterProvider) {
    return new HospitalQuestionnaireActivity_MembersInjector(mGetHospitalStatePresenterProvider);
  }

  @Override
  public void injectMembers(HospitalQuestionnaireActivity instance) {
    // A null activity fails at once with a NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider anew, so injecting twice replaces the field with a second
    // presenter.
    instance.mGetHospitalStatePresenter = mGetHospitalStatePresenterProvider.get();
  }
}
