package com.health.patient.payment.neimengforest.paymentdetail;

import android.content.Context;

import com.health.patient.payment.neimengforest.KeyValueListAdapter;

/**
 * The items of a payment with their costs.
 */
public class ProjectDetailAdapter extends KeyValueListAdapter {

    /**
     * Adds nothing. Rows use KeyValueListAdapter's layout and binding.
     */
    public ProjectDetailAdapter(Context context) {
        super(context);
    }
}
