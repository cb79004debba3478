/*
 * Feeds a list with one two-sided item view per string; alertData replaces the whole content and
 * tells the list to redraw.
 */
package com.health.patient.payment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evtario.appbase.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The "name:value" detail lines of one outpatient payment.
 */
public class PaymentAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<String> mData = new ArrayList<>();

    public PaymentAdapter(Context context) {
        mContext = context;
    }

    /**
     * Copies the entries into the adapter's own list, so later adds or removes on the caller's
     * list don't change the rows; null clears them.
     */
    public void alertData(List<String> data) {
        mData.clear();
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
    public String getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row view is built on every call, and convertView is never reused.
        return new ViewUtil.ItemView(mContext, getItem(position), ViewUtil.ItemAlignmentType.ALIGNMENT_BOTH_SIDES);
    }
}
