/*
 * Pairs a screen with a presenter that fetches an inpatient's basic info for given query
 * parameters, reporting progress and the raw result or error text.
 */
package com.health.patient.hospitalizationbills;

public interface PatientBasicInfoContract {

    interface View {
        void showProgress();

        void hideProgress();

        void refreshPatientBasicInfoSuccess(String result);

        void refreshPatientBasicInfoFailure(String error);
    }

    interface Presenter {
        void getPatientBasicInfo(boolean showProgress, QueryHospitalBillsParams params);
    }
}
