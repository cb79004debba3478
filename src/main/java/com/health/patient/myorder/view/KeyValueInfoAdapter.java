/*
 * Backs a list with a private copy of key-value pairs and draws each pair as one row from
 * key_value_item_paybills, with the key and the value in its two text views.
 */
package com.health.patient.myorder.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galberex.center.R;
import com.health.patient.myorder.model.MyOrderModelDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of "key: value" for the order and patient sections of an order's detail.
 */
public class KeyValueInfoAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<MyOrderModelDetail.KeyValue> mData = new ArrayList<>();

    public KeyValueInfoAdapter(Context context) {
        mContext = context;
    }

    /**
     * Copies the entries, so later changes to the caller's list don't show here; null empties the
     * adapter, and the list is told to redraw either way.
     */
    public void setDatas(List<MyOrderModelDetail.KeyValue> data) {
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
    public MyOrderModelDetail.KeyValue getItem(int position) {
        // Valid only for positions 0 to getCount() - 1; any other position throws from the list.
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is and its texts are overwritten below; only a first use
        // inflates, taking the parent's layout params without being added to it.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.key_value_item_paybills, parent, false);
        }
        MyOrderModelDetail.KeyValue item = getItem(position);
        ((TextView) convertView.findViewById(R.id.key_paybills)).setText(item.getKey());
        ((TextView) convertView.findViewById(R.id.value_paybills)).setText(item.getValue());
        return convertView;
    }
}
