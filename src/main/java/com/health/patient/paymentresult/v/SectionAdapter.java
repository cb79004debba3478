/*
 * Same row handling as PaymentResultSectionAdapter, but over the shared Info bean;
 * PaymentVoucherAdapter reuses it unchanged.
 */
package com.health.patient.paymentresult.v;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evtario.appbase.bean.Info;
import com.evtario.appbase.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of "key: value" in a card.
 */
public class SectionAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * Filled only by copying in alertData, so the caller's list is never held.
     */
    private final List<Info> mData = new ArrayList<>();

    public SectionAdapter(Context context) {
        mContext = context;
    }

    public void alertData(List<Info> data) {
        mData.clear();
        // A null list clears the rows and still notifies the list view.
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
    public Info getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Info item = getItem(position);
        // Joined with a bare colon; null parts print as "null".
        return new ViewUtil.ItemView(mContext, item.getKey() + ":" + item.getValue(),
                ViewUtil.ItemAlignmentType.ALIGNMENT_BOTH_SIDES);
    }
}
