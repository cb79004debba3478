/*
 * Pairs a presenter that requests paying an order through one channel with a view that shows
 * progress, then gets the Payment or an error code and text.
 */
package com.health.patient.newpayment;

import com.health.patient.newpayment.m.Payment;

public interface PaymentContract {

    interface PaymentView {
        void showProgress();

        void hideProgress();

        void getPaymentSuccess(Payment payment);

        void getPaymentFailure(int errorCode, String errorDescription);
    }

    interface PaymentPresenter {
        void getPayment(String orderId, String channelId, String channelType, String dealSrc, String cost,
                        String confirmCode);
    }
}
