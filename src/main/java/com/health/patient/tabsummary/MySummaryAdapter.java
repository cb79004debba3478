/*
 * List adapter for the home page grid that keeps FirstPageItemInfo items in the base adapter's
 * mList and builds one MySummaryItemView per row.
 */
package com.health.patient.tabsummary;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evtario.appbase.bean.FirstPageItemInfo;
import com.seldafen.app.MyBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页宫格中的条目
 */
public class MySummaryAdapter extends MyBaseAdapter<FirstPageItemInfo> {

    public MySummaryAdapter(Context context) {
        super(context);
    }

    public void alertData(List<FirstPageItemInfo> list) {
        // A null list becomes an empty list, and a non-null one is copied, so later changes to the
        // caller's list do not reach the adapter until alertData is called again.
        mList = list == null ? new ArrayList<FirstPageItemInfo>() : new ArrayList<>(list);
        // Needed so the grid redraws with the replaced list.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row layout depends on the item's function, so a recycled row is not reused.
        return new MySummaryItemView(mContext, getItem(position));
    }
}
