package com.health.patient.registrationpeople.delete;

import com.evtario.patientbase.bean.PersonModel;

/**
 * Deletes the selected registration cards.
 */
public interface DeleteRegistrationPeopleContract {

    interface DeleteRegistrationPeopleView {
        void showProgress();

        void hideProgress();

        void setHttpException(String msg);

        /**
         * data is null when the answer has no data object, otherwise the model parsed from it.
         */
        void onDeleteCardsSuccess(PersonModel data);
    }

    interface DeleteRegistrationPeoplePresenter {
        /** @param cardIds the card ids, comma separated */
        void deleteRegistrationPeople(String cardIds);
    }
}
