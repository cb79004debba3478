/*
 * Result of a voucher request: either the raw response text or an error message.
 */
package com.health.patient.paymentchannels.presenter;

public interface OnGetPaymentChannelsListener {

    void onGetPaymentVoucherSuccess(String result);

    void onGetPaymentVoucherFailure(String error);
}
