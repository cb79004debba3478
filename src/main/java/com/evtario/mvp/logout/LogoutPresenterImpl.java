/*
 * Shows progress and posts the logout through EvtarioApi. It then hides progress and hands the
 * view the raw answer or the failure message.
 */
package com.evtario.mvp.logout;

import android.content.Context;

import com.evtario.mvp.base.EvtarioApi;
import com.seldafen.http.HttpRequestListener;

/**
 * Signs the user out on the server.
 */
public class LogoutPresenterImpl implements LogoutPresenter {
    private final LogoutView view;
    private final Context context;

    public LogoutPresenterImpl(LogoutView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void logout() {
        view.showProgress();
        // The logout request carries no parameters of its own.
        new EvtarioApi(context).logout(new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                view.hideProgress();
                view.logoutSuccess(result);
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                // Progress is hidden on failure as well, before the message is shown.
                view.hideProgress();
                view.setHttpException(strMsg);
                return true;
            }
        });
    }
}
