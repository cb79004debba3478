/*
 * Callbacks that FaceConsultationPresenter makes while loading booking info: progress first, then
 * either the content plus the model or the error view.
 */
package com.health.patient.consultation.face;

public interface FaceConsultationContract {
    interface View {
        void showProgress();

        void hideProgress();

        void showErrorResponseView();

        void showContentView();

        void onGetConsultationInfoFinish(FaceBasicInfoModel model);
    }
}
