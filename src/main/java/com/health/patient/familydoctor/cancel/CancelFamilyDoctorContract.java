/*
 * Declares the two sides of ending a family-doctor contract. The presenter takes a view, sends the
 * cancel request for a patient and a doctor, and reports progress, an error text or the resulting
 * model through the view.
 */
package com.health.patient.familydoctor.cancel;

import com.health.patient.familydoctor.sign.SignFamilyDoctorModel;

/**
 * Ends the family-doctor contract with a doctor.
 */
public interface CancelFamilyDoctorContract {
    interface View {
        void showProgress();

        void hideProgress();

        void showErrorResponsePrompt(String error);

        void onCancelFamilyDoctorFinish(SignFamilyDoctorModel result);
    }

    interface Presenter {
        void attachViewToPresenter(View view);

        void detachViewFromPresenter();

        void cancelFamilyDoctor(boolean showProgress, String patientGuid, String doctorGuid);
    }
}
