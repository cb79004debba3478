/*
 * Dagger component that wires GetHospitalStatePresenterModule into HospitalQuestionnaireActivity.
 * The Builder must receive the module before build(); the constructor then creates a factory over
 * the module and a members injector over that factory, and inject delegates to the injector.
 */
package com.health.patient.query.questionnaire;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerGetHospitalStatePresenterComponent implements GetHospitalStatePresenterComponent {
  private Provider<GetHospitalStatePresenterImpl> provideGetHospitalStatePresenterProvider;

  private MembersInjector<HospitalQuestionnaireActivity> hospitalQuestionnaireActivityMembersInjector;

  private DaggerGetHospitalStatePresenterComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // The factory must exist before the injector, which captures it; it is unscoped, so each
    // injection calls the module again for a new presenter.
    this.provideGetHospitalStatePresenterProvider = GetHospitalStatePresenterModule_ProvideGetHospitalStatePresenterFactory.create(builder.getHospitalStatePresenterModule);

    this.hospitalQuestionnaireActivityMembersInjector = HospitalQuestionnaireActivity_MembersInjector.create(provideGetHospitalStatePresenterProvider);
  }

  @Override
  public void inject(HospitalQuestionnaireActivity hospitalQuestionnaireActivity) {
    hospitalQuestionnaireActivityMembersInjector.injectMembers(hospitalQuestionnaireActivity);
  }

  public static final class Builder {
    private GetHospitalStatePresenterModule getHospitalStatePresenterModule;

    private Builder() {
    }

    public GetHospitalStatePresenterComponent build() {
      // Building without a module fails here with the module's class name, rather than later at
      // injection.
      if (getHospitalStatePresenterModule == null) {
        throw new IllegalStateException(GetHospitalStatePresenterModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerGetHospitalStatePresenterComponent(this);
    }

    public Builder getHospitalStatePresenterModule(GetHospitalStatePresenterModule getHospitalStatePresenterModule) {
      // A null module is rejected at once by checkNotNull.
      this.getHospitalStatePresenterModule = Preconditions.checkNotNull(getHospitalStatePresenterModule);
      return this;
    }
  }
}
