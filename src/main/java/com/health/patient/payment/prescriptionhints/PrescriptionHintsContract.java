/*
 * Pairs the prescription-hint view and presenter. The presenter takes an order id to fetch a hint
 * or to request a refund, and the view gets a progress pair plus a success or failure callback for
 * each.
 */
package com.health.patient.payment.prescriptionhints;

import com.health.patient.payment.prescriptionhints.m.PrescriptionHints;

public interface PrescriptionHintsContract {

    interface PrescriptionHintsView {
        void showProgress();

        void hideProgress();

        void getPrescriptionHintsSuccess(PrescriptionHints phs);

        void getPrescriptionHintsFailure(String error);

        void refundPrescriptionSuccess(PrescriptionHints phs);

        void refundPrescriptionFailure(String error);
    }

    interface PrescriptionHintsPresenter {
        void getPrescriptionHints(String orderId);

        void refundPrescription(String orderId);
    }
}
