/*
 * Pairs the medical footprint screen with its presenter. getMedicalFootprint(personId) loads a
 * person's counts, and the view gets progress calls, then a MedicalFootprint or an error message.
 */
package com.health.patient.medicalfootprint;

import com.health.patient.medicalfootprint.m.MedicalFootprint;

public interface MedicalFootprintContract {

    interface MedicalFootprintView {
        void showProgress();

        void hideProgress();

        void getMedicalFootprintSuccess(MedicalFootprint date);

        void getMedicalFootprintFailure(String error);
    }

    interface MedicalFootprintPresenter {
        void getMedicalFootprint(String personId);
    }
}
