/*
 * Shows a private copy of order rows, each drawn by a MyOrderItemView filled from its
 * InfoListModel.
 */
package com.health.patient.myorder.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.health.patient.myorder.model.InfoListModel;

import java.util.ArrayList;
import java.util.List;

public class MyOrderAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<InfoListModel> mData = new ArrayList<>();

    public MyOrderAdapter(Context context) {
        mContext = context;
    }

    /**
     * Replaces every row; null leaves the adapter empty, and the list redraws either way.
     */
    public void alertData(List<InfoListModel> data) {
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
    public InfoListModel getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is a MyOrderItemView; any other kind is dropped and
        // a new one is built.
        MyOrderItemView view = convertView instanceof MyOrderItemView
                ? (MyOrderItemView) convertView : new MyOrderItemView(mContext);
        view.setInfoListModel(getItem(position));
        return view;
    }
}
