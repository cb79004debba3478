/*
 * Pairs the ask-a-doctor screen with its presenter. The presenter sends a question, either plain
 * or with pictures, and drives the view's progress indicator, error message and navigation to the
 * question list.
 */
package com.health.patient.askdoctor;

import java.util.List;

public interface AddAskContact {
    interface AddAskView {
        void showProgress();

        void hideProgress();

        void setHttpException(String error);

        void saveInputContent();

        void navigateToMyAskListActivity();

        void clearInputContent();
    }

    interface AddAskPresenter {
        void addAsk(String cardId, String personId, String content);

        /**
         * Sends the question with its pictures through the upload function functionId.
         */
        void addAsk(String appId, String cardId, String personId, String content, String telephone,
                    String functionId, List<String> imagePaths);
    }
}
