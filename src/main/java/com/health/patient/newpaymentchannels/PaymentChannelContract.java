/*
 * Pairs a presenter asking for an order's payment channels with a view that shows progress, then
 * gets a ChannelList or an error message.
 */
package com.health.patient.newpaymentchannels;

import com.health.patient.newpaymentchannels.m.ChannelList;

public interface PaymentChannelContract {

    interface PaymentChannelView {
        void showProgress();

        void hideProgress();

        void getPaymentChannelSuccess(ChannelList channels);

        void getPaymentChannelFailure(String error);
    }

    interface PaymentChannelPresenter {
        void getPaymentChannel(String dealSrc, String orderId, String cardId);
    }
}
