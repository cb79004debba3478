/*
 * Checks the new password locally, then asks the server to change it. The request carries the
 * account, the old password or the code, and the role. Progress spans the call, and the answer or
 * the error goes to the view.
 */
package com.evtario.mvp.passwordset;

import android.content.Context;
import android.text.TextUtils;

import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

/**
 * The two typed passwords must be given and equal before the server is asked to change it.
 */
public class SetPasswordPresenterImpl implements SetPasswordPresenter {
    private final SetPasswordView view;
    private final Context context;

    public SetPasswordPresenterImpl(SetPasswordView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void resetPassword(String account, String oldPassword, String password, String confirmPassword,
                              String pinCode, String roleType) {
        // An empty password, or one that differs from the confirmation, ends here with a single
        // error. A null confirmation also fails, since equals returns false.
        if (TextUtils.isEmpty(password) || !password.equals(confirmPassword)) {
            view.setPasswordError();
            return;
        }
        view.showProgress();
        // The old password and the code are sent as given, with no local checks.
        new EvtarioHttpRequestUtil(context).resetPassword(account, oldPassword, password, pinCode, roleType,
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        view.hideProgress();
                        view.setPasswordChanged(result);
                    }

                    @Override
                    public boolean onFailure(int errorNo, String strMsg) {
                        view.hideProgress();
                        // Unlike the login and logout presenters, this one hands the error number
                        // to the view along with the message.
                        view.setHttpException(errorNo, strMsg);
                        return true;
                    }
                });
    }
}
