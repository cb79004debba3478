/*
 * Callbacks that CommitCommentPresenter makes while posting to the circle.
 */
package com.health.patient.commitcomment.view;

public interface CommitCommentView {
    void showProgress();

    void hideProgress();

    void onCommitCommentSuccess();

    void onCommitCommentFailure(String error);
}
