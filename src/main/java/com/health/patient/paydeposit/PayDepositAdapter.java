package com.health.patient.paydeposit;

import android.content.Context;

import com.health.patient.paymentresult.v.SectionAdapter;

/**
 * The "key: value" rows of one block of an inpatient's deposit.
 */
public class PayDepositAdapter extends SectionAdapter {

    /**
     * Adds nothing; the rows come from SectionAdapter.
     */
    public PayDepositAdapter(Context context) {
        super(context);
    }
}
