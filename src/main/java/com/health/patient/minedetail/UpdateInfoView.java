/*
 * Callbacks for updating personal details and the invitation code: progress, results and error
 * messages.
 */
package com.health.patient.minedetail;

public interface UpdateInfoView {
    void showProgress();

    void hideProgress();

    void updateInfoFinish(String result);

    void updateInvitationCodeSuccess(String result);

    void updateInvitationCodeFailure(String error);

    void setHttpException(String error);
}
