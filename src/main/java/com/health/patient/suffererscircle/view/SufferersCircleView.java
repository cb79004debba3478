package com.health.patient.suffererscircle.view;

public interface SufferersCircleView {
    void showProgress();

    void hideProgress();

    /**
     * @param result the whole response of one page of posts
     */
    void refreshPatientCommentSuccess(String result);

    /**
     * error is the message from the failed request and may be null.
     */
    void refreshPatientCommentFailure(String error);
}
