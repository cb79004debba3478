package com.health.patient.videodiagnosis.appointment.condition;

import io.reactivex.Single;

public interface SaveConditionContract {
    interface View {
        void showProgress();

        void hideProgress();

        void showErrorResponsePrompt(String error);

        void onSavePatientInfoSuccess(SaveConditionResultModel model);
    }

    /**
     * T is what the save yields; SaveConditionPresenter uses SaveConditionResultModel.
     */
    interface DataSource<T> {
        /**
         * @param uploadFilesJsonStr the local pictures to upload, a JSON array of paths
         * @param networkPicsJsonStr the pictures uploaded before, a JSON array of urls
         * @param diseaseInfoJsonStr the disease history, a JSON array of PatientDiseaseInfoItem
         */
        Single<T> savePatientInfo(String personId, String diseaseDes, String uploadFilesJsonStr,
                                  String networkPicsJsonStr, String diseaseInfoJsonStr);
    }
}
