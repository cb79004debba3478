/*
 * Pairs a presenter that asks for an inpatient's deposit payments in a date range with a view
 * showing progress, an empty page, the records or an error message.
 */
package com.health.patient.paydepositrecord;

public interface PayDepositRecordContract {

    interface PayDepositRecordView {
        void showProgress();

        void hideProgress();

        void showEmptyUI();

        void getPayDepositRecordSuccess(PayDepositRecordModel data);

        void getPayDepositRecordFailure(String error);
    }

    interface PayDepositRecordPresenter {
        void getPayDepositRecord(String patientIdFromHIS, String inPatientNo, String startDate, String endDate,
                                 String type);
    }
}
