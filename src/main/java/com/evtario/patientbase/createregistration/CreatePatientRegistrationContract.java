package com.evtario.patientbase.createregistration;

import com.evtario.patientbase.bean.Order;

/**
 * Registering (booking with payment) for a schedule: the server answers with the order to pay.
 */
public interface CreatePatientRegistrationContract {

    interface CreatePatientRegistrationView {

        void showProgress();

        void hideProgress();

        /**
         * order is never null here.
         */
        void getCreatePatientRegistrationSuccess(Order order);

        /**
         * Either the failure message or the whole raw answer when it held no order.
         */
        void getCreatePatientRegistrationFailure(String error);
    }

    interface CreatePatientRegistrationPresenter {

        void createPatientRegistration(String infoId, String cardId, String healthCardId);
    }
}
