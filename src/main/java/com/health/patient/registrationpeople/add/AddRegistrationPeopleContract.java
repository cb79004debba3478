package com.health.patient.registrationpeople.add;

import com.evtario.patientbase.bean.MergerRegistrationPeopleModel;
import com.evtario.patientbase.bean.PersonModel;

/**
 * Adds a registration person; when the hospital already has records that may be this person, it
 * offers them to merge with instead.
 */
public interface AddRegistrationPeopleContract {

    interface AddRegistrationPeopleView {
        void showProgress();

        void hideProgress();

        void setHttpException(String msg);

        /**
         * data is null when the answer carries no data object.
         */
        void gotoRegistrationPeopleActivity(PersonModel data);

        void showMergeView(MergerRegistrationPeopleModel data);
    }

    interface AddRegistrationPeoplePresenter {
        /**
         * Adds a person from the entered details; the answer leads either to the people list or to
         * showMergeView with records to merge with.
         */
        void addRegistrationPeopleV1(String name, String gender, String relation, String idCard, String mobile,
                                     String authorityCode, String cardNo, String cardType);

        /** Adds the person from one of the hospital's records offered by the merge view. */
        void addRegistrationPeopleV2(String type, String id, String cardType);
    }
}
