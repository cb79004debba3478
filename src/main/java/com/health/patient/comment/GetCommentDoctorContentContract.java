package com.health.patient.comment;

/**
 * Screen that shows a service's doctor and any comment on it, with empty, error and offline
 * states.
 */
public interface GetCommentDoctorContentContract {
    interface View {
        void showProgress();

        void hideProgress();

        /**
         * Shown when the answer carries no data object.
         */
        void showEmptyDataView();

        void showErrorResponseView();

        void showNoInternetView();

        void showErrorResponsePrompt(String error);

        void showContentView();

        /** False once the screen is finishing: answers are then dropped. */
        boolean isActive();

        void onGetCommentContentSuccess(CommentDoctorModel data);
    }
}
