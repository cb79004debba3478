package com.health.patient.drugorderpay;

import android.os.Bundle;

public interface DrugOrderPayContact {

    interface DrugOrderPayView {
        void showProgress();

        void hideProgress();

        /**
         * error may be empty; this happens when the order response has no data.
         */
        void setHttpException(String error);

        /** The order is made: the user picks how to pay it. */
        void navigateToPaymentChannelUI(Bundle bd);
    }

    interface DrugOrderPayPresenter {
        /**
         * totalCost is sent exactly as given.
         */
        void orderPay(String prescriptionId, String deliveryId, String totalCost);
    }
}
