/*
 * Presenter that validates the registration form, then hands the work to RegisterInteractorImpl
 * and receives the answers itself as the OnRegisterFinishedListener, forwarding them to the
 * RegisterView. Progress is shown before each request; failures and protocol answers hide it.
 */
package com.health.patient.register;

import android.content.Context;
import android.text.TextUtils;

public class RegisterPresenterImpl implements RegisterPresenter, OnRegisterFinishedListener {
    private final RegisterView registerView;
    private final RegisterInteractor registerInteractor;

    public RegisterPresenterImpl(RegisterView registerView, Context context) {
        this.registerView = registerView;
        this.registerInteractor = new RegisterInteractorImpl(context);
    }

    @Override
    public void registerCredentials(String username, String password, String authorityCode, String roleType, String referral) {
        // Fields are checked in order and only the first empty one is reported, e.g. username "a"
        // with an empty password and code calls setPasswordError alone and sends nothing; referral
        // is not checked and may be empty.
        if (TextUtils.isEmpty(username)) {
            registerView.setUsernameError();
        } else if (TextUtils.isEmpty(password)) {
            registerView.setPasswordError();
        } else if (TextUtils.isEmpty(authorityCode)) {
            registerView.setAuthorityCodeError();
        } else if (TextUtils.isEmpty(roleType)) {
            registerView.setAccountTypeError();
        } else {
            registerView.showProgress();
            registerInteractor.register(username, password, authorityCode, roleType, referral, this);
        }
    }

    @Override
    public void fetchRegisterProtocol(String roleType) {
        registerView.showProgress();
        registerInteractor.getRegisterProtocol(roleType, this);
    }

    @Override
    public void onRegisterSuccess(String result) {
        registerView.setRegisterResult(result);
    }

    @Override
    public void onGetRegisterProtocolSuccess(String url) {
        registerView.hideProgress();
        // An empty or null URL is reported as an HTTP error with a null message.
        if (TextUtils.isEmpty(url)) {
            registerView.setHttpException(null);
        } else {
            registerView.showRegisterProtocol(url);
        }
    }

    @Override
    public void onFailure(String error) {
        registerView.hideProgress();
        registerView.setHttpException(error);
    }
}
