/*
 * Pairs the waiting room screen with its presenter: the view offers a loading indicator plus one
 * success callback and one failure callback for each waiting room load.
 */
package com.health.patient.videodiagnosis.waitingroom;

public interface VideoDiagnosisWaitingRoomContract {
    interface View {
        void showLoading();

        void hideLoading();

        void onGetWaitingRoomInfoSuccess(VideoDiagnosisWaitingRoomModel model);

        void onGetWaitingRoomInfoFailure(String errorMsg);
    }

    interface Presenter {
        void getWaitingRoomInfo(boolean showProgress);

        /** Asks the doctor of the appointment to call again. */
        void callAgain(String orderId);
    }
}
