package com.health.patient.registrationpeople.refresh;

import com.evtario.patientbase.bean.PersonModel;

/**
 * Fetches one person's cards from the hospital again (the "rebind" link).
 */
public interface RefreshRegistrationPeopleContract {

    interface RefreshRegistrationPeopleView {
        void showProgress();

        void hideProgress();

        void refreshUI(PersonModel personModel);

        void setHttpException(String msg);
    }

    interface RefreshRegistrationPeoplePresenter {
        /**
         * personId names the person whose cards are fetched again; a successful answer goes to
         * refreshUI.
         */
        void refreshRegistrationPeople(String personId);
    }
}
