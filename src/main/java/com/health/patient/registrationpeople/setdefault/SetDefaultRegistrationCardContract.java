/*
 * Pairs a presenter call that takes one card id with view callbacks for progress, an error
 * message, or the people model returned after the change.
 */
package com.health.patient.registrationpeople.setdefault;

import com.evtario.patientbase.bean.PersonModel;

/**
 * Makes one registration card the default one.
 */
public interface SetDefaultRegistrationCardContract {

    interface SetDefaultRegistrationCardView {
        void showProgress();

        void hideProgress();

        void setHttpException(String msg);

        void onSetDefaultCardSuccess(PersonModel data);
    }

    interface SetDefaultRegistrationCardPresenter {
        void setDefaultRegistrationCard(String cardId);
    }
}
