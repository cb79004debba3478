/*
 * Declares the load call for the people list and the view states it drives: progress, the filled
 * list, and separate empty, error-response and no-network views, plus a call that hides those
 * status views.
 */
package com.health.patient.registrationpeople.display;

import com.evtario.patientbase.bean.PersonModel;

/**
 * Loads the user's registration people with their cards.
 */
public interface DisplayRegistrationPeopleContract {

    interface DisplayRegistrationPeopleView {
        void showProgress();

        void hideProgress();

        void refreshUI(PersonModel personModel);

        void showEmptyDataView();

        void showErrorResponseView();

        void showNoInternetView();

        void hidePageNullOrErrorView();
    }

    interface DisplayRegistrationPeoplePresenter {
        void getRegistrationPeople();
    }
}
