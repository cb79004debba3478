/*
 * Lets a screen attach itself to a presenter that looks up what can be viewed for one inpatient
 * number, reporting progress, errors and the resulting HospitalInfo.
 */
package com.health.patient.hospitalizationbills.hospitalinfo;

public interface HospitalContract {

    interface View {
        void showProgress();

        void hideProgress();

        void showErrorResponsePrompt(String error);

        void onGetHospitalizedInfoFinish(HospitalInfo model);
    }

    interface Presenter {
        void attachViewToPresenter(View view);

        void getHospitalizedInfo(boolean showProgress, String inPatientNo);
    }
}
