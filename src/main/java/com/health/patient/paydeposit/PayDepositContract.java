package com.health.patient.paydeposit;

public interface PayDepositContract {

    interface PayDepositView {
        void showProgress();

        void hideProgress();

        /**
         * Called when the answer has no data object, in place of getPayDepositSuccess.
         */
        void showEmptyUI();

        void getPayDepositSuccess(PayDeposit payDeposit);

        /**
         * Only the server's message arrives here; the error code is dropped.
         */
        void getPayDepositFailure(String message);
    }

    interface PayDepositPresenter {
        /**
         * The deposit of an inpatient, found by the visiting person, health card, inpatient number,
         * serial number or visiting card; showType 1 the pay screen, 2 the query screen.
         */
        void getPayDeposit(String personId, String healthCardId, String inPatientNo, String serialNo, String cardNo,
                           int showType);
    }
}
