package com.health.patient.videodiagnosis.appointment.disease;

import java.util.List;

public interface GetDiseaseInfoContract {
    interface View {
        void showProgress();

        void hideProgress();

        void showErrorResponsePrompt(String error);

        /**
         * Runs before refreshDiseaseInfoUI on every load, so a reload replaces the rows instead of
         * adding to them.
         */
        void clear();

        void refreshDiseaseInfoUI(List<DiseaseCategoryItem> diseaseCategoryItemList);

        /** Adds the box for anything else the patient wants to tell. */
        void refreshExtendInfoUI();

        /**
         * Called last, after both refresh calls.
         */
        void onDataLoaded();
    }
}
