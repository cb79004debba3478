/*
 * Shows departments as centred TextViews labelled with each department's name. Each alertData call
 * replaces the content with a copy of the list given, or with an empty list for null.
 */
package com.health.patient.taborder2;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtario.patientbase.bean.DepartmentInfo;
import com.seldafen.app.MyBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The main departments as a grid to pick from.
 */
public class OrderDepartmentAdapter extends MyBaseAdapter<DepartmentInfo> {

    public OrderDepartmentAdapter(Context context) {
        super(context);
    }

    public void alertData(List<DepartmentInfo> list) {
        mList = list == null ? new ArrayList<DepartmentInfo>() : new ArrayList<>(list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView only when it is a TextView; padding and gravity are set again on
        // every bind either way.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        // 10dp converted to pixels and truncated: density 1.5 gives 15px, and 2.625 gives 26px.
        int padding = (int) (10 * mContext.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setText(getItem(position).getName());
        return view;
    }
}
