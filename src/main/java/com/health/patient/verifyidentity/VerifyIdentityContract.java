/*
 * Groups the view, presenter, interactor and listener roles of identity verification. The
 * presenter asks the interactor, which reports raw response text through OnVerifyIdentityListener.
 * The view then receives either a parsed VerifyIdentity or an error message.
 */
package com.health.patient.verifyidentity;

import com.health.patient.verifyidentity.m.VerifyIdentity;

public interface VerifyIdentityContract {
    interface VerifyIdentityView {
        void showProgress();

        void hideProgress();

        void getVerifyIdentitySuccess(VerifyIdentity verifyIdentity);

        void getVerifyIdentityFailure(String errorInfo);
    }

    interface VerifyIdentityPresenter {
        void verifyIdentity(String name);
    }

    interface VerifyIdentityInteractor {
        void verifyIdentity(String name, OnVerifyIdentityListener listener);
    }

    interface OnVerifyIdentityListener {
        void onVerifyIdentitySuccess(String result);

        void onVerifyIdentityFailure(String error);
    }
}
