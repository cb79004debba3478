/*
 * Contract of the home screen. The view shows progress, errors, the first-page model and the
 * network state, and when told, it opens the doctor, hospitalization or discussion-group screen or
 * starts the step service. The presenter triggers each of these.
 */
package com.health.patient.summary;

import com.evtario.patientbase.bean.PatientFirstPageModel;

public interface SummaryContact {
    interface SummaryView {
        void showProgress();

        void hideProgress();

        void setHttpException(String error);

        void refreshSummary(PatientFirstPageModel model);

        void showNetWorkDisconnected(boolean showPrompt);

        void navigateToDoctorDetailActivity(String userId);

        void navigateToHospitalizationInfoActivity(String qrCode, String apiResult);

        void navigateToDiscussionGroupActivity(String qrCode, String apiResult);

        void startStepService();
    }

    interface SummaryPresenter {
        void initNetworkPrompt(android.content.Context context);

        void getPatientFirstPage(String hospitalGuid);

        void handleQrScanResult(String qrCode, String apiResult);
    }
}
