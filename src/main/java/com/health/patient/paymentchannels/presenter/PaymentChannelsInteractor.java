/*
 * Requests the payment voucher for an order on a chosen channel and reports through the listener.
 */
package com.health.patient.paymentchannels.presenter;

import java.util.ArrayList;

public interface PaymentChannelsInteractor {

    void getPaymentVoucher(String doctorGuid, String consult_type, String description, String telephone,
                           String channelId, String orderId, OnGetPaymentChannelsListener listener);

    /**
     * Overload that also sends a list of picture strings with the request.
     */
    void getPaymentVoucher(String doctorGuid, String consult_type, String description, String telephone,
                           String channelId, String orderId, ArrayList<String> listPictures,
                           OnGetPaymentChannelsListener listener);
}
