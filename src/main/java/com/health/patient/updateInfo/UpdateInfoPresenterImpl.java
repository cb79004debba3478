/*
 * Sends profile and invitation-code updates through EvtarioHttpRequestUtil and reports each
 * outcome to an UpdateInfoView. Each method calls showProgress before the request is sent, and
 * both of its callbacks call hideProgress before reporting, so the view sees a show and then a
 * hide for every reply.
 */
package com.health.patient.updateInfo;

import android.content.Context;

import com.health.patient.minedetail.UpdateInfoView;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class UpdateInfoPresenterImpl implements UpdateInfoPresenter {
    private final UpdateInfoView view;
    private final EvtarioHttpRequestUtil request;

    public UpdateInfoPresenterImpl(UpdateInfoView view, Context context) {
        this.view = view;
        this.request = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void updateInfo(String name, int gender, String birthday) {
        view.showProgress();
        // gender is sent as its decimal text, so 1 becomes "1"; name and birthday pass through
        // unchanged.
        request.updateMyInfo(name, String.valueOf(gender), birthday, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                view.hideProgress();
                view.updateInfoFinish(result);
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                view.hideProgress();
                // Only strMsg reaches the view; errorNo is not passed on, and true is returned
                // after the view has been told.
                view.setHttpException(strMsg);
                return true;
            }
        });
    }

    @Override
    public void updateInvitationCode(String invitationCode) {
        view.showProgress();
        request.updateInvitationCode(invitationCode, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                view.hideProgress();
                view.updateInvitationCodeSuccess(result);
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                view.hideProgress();
                // Unlike updateInfo, a failure here goes to updateInvitationCodeFailure rather
                // than setHttpException.
                view.updateInvitationCodeFailure(strMsg);
                return true;
            }
        });
    }
}
