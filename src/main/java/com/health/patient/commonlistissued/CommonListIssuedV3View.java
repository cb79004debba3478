/*
 * Receives the raw response string or the error message from CommonListIssuedV3PresenterImpl.
 */
package com.health.patient.commonlistissued;

public interface CommonListIssuedV3View {
    void showProgress();

    void hideProgress();

    void refreshCommonListIssuedSuccess(String result);

    void refreshCommonListIssuedFailure(String error);

    void setHttpException(String error);
}
