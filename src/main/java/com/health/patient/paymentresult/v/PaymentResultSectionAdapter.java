/*
 * Backs a list view with its own copy of a section's rows, refreshed through alertData; getView
 * builds a new ItemView for each row.
 */
package com.health.patient.paymentresult.v;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evtario.appbase.util.ViewUtil;
import com.health.patient.paymentresult.m.Section;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of one section of the payment result screen, each "key: value".
 */
public class PaymentResultSectionAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * Own list: alertData copies the rows in, so later edits to the caller's list show only after
     * the next alertData.
     */
    private final List<Section.ListEntity> mData = new ArrayList<>();

    public PaymentResultSectionAdapter(Context context, String dealSrc) {
        mContext = context;
    }

    public void alertData(List<Section.ListEntity> data) {
        mData.clear();
        // Null leaves zero rows.
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Section.ListEntity getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Section.ListEntity item = getItem(position);
        // Plain concatenation: a null key or value is shown as the text "null".
        return new ViewUtil.ItemView(mContext, item.getKey() + ":" + item.getValue(),
                ViewUtil.ItemAlignmentType.ALIGNMENT_BOTH_SIDES);
    }
}
