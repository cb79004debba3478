/*
 * Declares submitting feedback content with a contact, and the view's replies: progress, empty
 * content, success or an error text.
 */
package com.health.patient.feedback;

public interface FeedbackContract {
    interface View {
        void showProgress();

        void hideProgress();

        void onContentEmpty();

        void onFeedbackSuccess();

        void setHttpException(String error);
    }

    interface Presenter {
        void submitFeedback(String content, String contact);
    }
}
