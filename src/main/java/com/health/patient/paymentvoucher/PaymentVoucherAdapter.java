package com.health.patient.paymentvoucher;

import android.content.Context;

import com.health.patient.paymentresult.v.SectionAdapter;

/**
 * The "key: value" lines at the bottom of a payment voucher.
 */
public class PaymentVoucherAdapter extends SectionAdapter {

    /**
     * Same rows as SectionAdapter; data goes in through alertData.
     */
    public PaymentVoucherAdapter(Context context) {
        super(context);
    }
}
