/*
 * Lists what a doctor-comment screen must offer a presenter: progress, error prompts, an activity
 * check and the outcome of a comment.
 */
package com.health.patient.comment;

public interface CommentDoctorContract {
    interface View {
        void showProgress();

        void hideProgress();

        void showErrorResponsePrompt(String error);

        boolean isActive();

        void onCommentDoctorSuccess();

        void onCommentDoctorFailed();
    }
}
