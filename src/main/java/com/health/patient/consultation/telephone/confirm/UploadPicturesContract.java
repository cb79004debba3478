/*
 * What the picture-upload step shows: progress, a failure message, or the uploaded pictures' urls.
 */
package com.health.patient.consultation.telephone.confirm;

public interface UploadPicturesContract {
    interface View {
        void showProgress();

        void hideProgress();

        void showErrorResponsePrompt(String error);

        void onUploadPicturesSuccess(UploadPicturesResultModel model);
    }
}
