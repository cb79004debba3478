package com.health.patient.paymentresult;

import com.health.patient.paymentresult.m.PaymentSuccess;

/**
 * The payment result screen and the presenter that asks the server for the order's outcome.
 */
public interface PaymentResultContract {

    /**
     * The presenter shows progress when a request starts and hides it before either result call.
     */
    interface PaymentResultView {
        void showProgress();

        void hideProgress();

        void getPaymentResultSuccess(PaymentSuccess paymentSuccess);

        void getPaymentResultFailure(String error);
    }

    interface PaymentResultPresenter {
        /**
         * @param payStatus what the payment channel told the app ("1": it reports paid); the
         *                  server answers with what it knows of the order
         */
        void getPaymentResult(String orderId, String dealSrc, String channelType, String cost, String payStatus);

        /** The same, in the unified result screen's form. */
        void getPaymentResultV2(String orderId, String dealSrc, String channelType, String cost, String payStatus);

        /** Answers still on their way are dropped. */
        void cancel();
    }
}
