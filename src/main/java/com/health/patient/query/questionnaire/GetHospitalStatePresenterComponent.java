/*
 * Dagger component over GetHospitalStatePresenterModule; its one method fills the questionnaire
 * activity's presenter.
 */
package com.health.patient.query.questionnaire;

import dagger.Component;

@Component(modules = {GetHospitalStatePresenterModule.class})
public interface GetHospitalStatePresenterComponent {
    void inject(HospitalQuestionnaireActivity hospitalQuestionnaireActivity);
}
