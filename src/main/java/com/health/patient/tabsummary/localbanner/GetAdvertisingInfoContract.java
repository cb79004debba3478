/*
 * Callbacks that the banner presenter drives: show and hide progress, report an error message, and
 * deliver the finished model.
 */
package com.health.patient.tabsummary.localbanner;

public interface GetAdvertisingInfoContract {
    interface View {
        void showProgress();

        void hideProgress();

        void showErrorResponsePrompt(String error);

        void onGetAdvertisingInfoFinish(AdvertisingInfoModel model);
    }
}
