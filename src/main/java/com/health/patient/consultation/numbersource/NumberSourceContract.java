/*
 * Pairs a view that shows progress, errors and the place-left answer with a presenter that is
 * attached, then asked, then detached.
 */
package com.health.patient.consultation.numbersource;

public interface NumberSourceContract {
    interface View {
        void showProgress();

        void hideProgress();

        void showErrorResponsePrompt(String error);

        void onGetNumberSourceInfoFinish(NumberSourceInfo model);
    }

    interface Presenter {
        void attachViewToPresenter(View view);

        void detachViewFromPresenter();

        void getNumberSourceInfo(boolean showProgress, String consultType, String doctorGuid);
    }
}
