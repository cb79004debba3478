/*
 * Loads one page of the sufferers' circle posts, with optional progress.
 */
package com.health.patient.suffererscircle.presenter;

public interface CommentPresenter {
    void getPatientComments(boolean showProgress, int pageIndex, int pageSize);
}
