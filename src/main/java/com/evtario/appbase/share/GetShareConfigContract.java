/*
 * Pairs the share-config screen with its presenter; isActive lets the presenter skip callbacks
 * once the screen is closed.
 */
package com.evtario.appbase.share;

public interface GetShareConfigContract {

    interface View {
        void showProgress();

        void hideProgress();

        boolean isActive();

        void showErrorResponsePrompt(String errorMsg);

        void showShareWay(ShareConfigModel shareConfigModel);
    }

    interface Presenter {
        void getShareConfig();
    }
}
