/*
 * Calls the condition presenter makes on its screen. On success they run in this order: hide
 * progress, show content, clear, each section's refresh, then onDataLoaded.
 */
package com.health.patient.videodiagnosis.appointment.condition;

import java.util.List;

public interface GetConditionContract {
    interface View {
        void showProgress();

        void hideProgress();

        void showErrorResponseView();

        void showContentView();

        /** Removes the sections shown, before they are built again. */
        void clear();

        void refreshDiseaseDescriptionUI(String diseaseDescription);

        void refreshImagesUI(List<ImageInfo> imageInfoList);

        /**
         * Receives null when the response has no disease history.
         */
        void refreshDiseaseCategoryUI(List<PatientDiseaseInfoItem> diseaseInfoList);

        void refreshServiceAgreementUI(String serviceAgreementName, String serviceAgreementUrl);

        void refreshOrderDescription(String orderDescription);

        void onDataLoaded();
    }
}
