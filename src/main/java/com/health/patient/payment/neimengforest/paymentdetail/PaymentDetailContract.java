/*
 * Callbacks the payment detail presenter calls: a progress pair around the request, then either
 * the parsed detail or an error message.
 */
package com.health.patient.payment.neimengforest.paymentdetail;

import com.health.patient.payment.neimengforest.paymentdetail.bean.PaymentDetail;

public interface PaymentDetailContract {

    interface View {
        void showProgress();

        void hideProgress();

        void onGetPaymentDetailSuccess(PaymentDetail paymentDetail);

        void onGetPaymentDetailFailure(String error);
    }
}
