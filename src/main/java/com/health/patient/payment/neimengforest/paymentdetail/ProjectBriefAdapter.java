/*
 * Key-value list adapter for payment detail rows that differs from its parent only in the item
 * layout it returns.
 */
package com.health.patient.payment.neimengforest.paymentdetail;

import android.content.Context;

import com.health.patient.payment.neimengforest.KeyValueListAdapter;
import com.galberex.center.R;

public class ProjectBriefAdapter extends KeyValueListAdapter {

    public ProjectBriefAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.payment_detail_project_brief_item_layout;
    }
}
