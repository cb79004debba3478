/*
 * List adapter for a schedule's department card. alertData replaces the rows with a copy of the
 * given key/value list. getView reuses a recycled DepartmentItemView or builds one with the
 * constructor's hour, then fills it from the row.
 */
package com.health.patient.doctorscheduleinfo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evtario.appbase.bean.KeyValue;
import com.seldafen.app.MyBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a schedule's department card; a value may hold the time placeholder that the
 * chosen hour replaces.
 */
public class DepartmentAdapter extends MyBaseAdapter<KeyValue> {

    private final String mHour;

    public DepartmentAdapter(Context context, String hour) {
        super(context);
        mHour = hour;
    }

    public void alertData(List<KeyValue> list) {
        // A null list empties the card rather than failing, and the copy keeps later changes to
        // the caller's list out of the adapter.
        mList = list == null ? new ArrayList<KeyValue>() : new ArrayList<>(list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DepartmentItemView itemView = convertView instanceof DepartmentItemView
                ? (DepartmentItemView) convertView : new DepartmentItemView(mContext, mHour);
        itemView.setData(getItem(position));
        return itemView;
    }
}
