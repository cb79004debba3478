/*
 * Declares how signing a doctor as family doctor reports progress, errors and the resulting model.
 * The presenter takes the doctor and whether to show progress.
 */
package com.health.patient.familydoctor.sign;

/**
 * Signs the doctor as the user's family doctor.
 */
public interface SignFamilyDoctorContract {
    interface View {
        void showProgress();

        void hideProgress();

        void showErrorResponsePrompt(String error);

        void onSignFamilyDoctorFinish(SignFamilyDoctorModel result);
    }

    interface Presenter {
        void signFamilyDoctor(String doctorGuid, boolean showProgress);
    }
}
