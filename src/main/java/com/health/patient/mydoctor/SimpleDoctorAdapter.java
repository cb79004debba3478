/*
 * Adapter for the home screen's simple doctor rows. alertData replaces the data with a copy and
 * redraws, and getView binds each DoctorItemViewData to a recycled SimpleDoctorItemView when one
 * is offered.
 */
package com.health.patient.mydoctor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.seldafen.app.MyBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The family or star doctors of the home screen.
 */
public class SimpleDoctorAdapter extends MyBaseAdapter<DoctorItemViewData> {

    public SimpleDoctorAdapter(Context context) {
        super(context);
    }

    public void alertData(List<DoctorItemViewData> list) {
        // Stores a copy; null becomes an empty list.
        mList = list == null ? new ArrayList<DoctorItemViewData>() : new ArrayList<>(list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A convertView of any other type is not reused; a new row is built instead.
        SimpleDoctorItemView itemView = convertView instanceof SimpleDoctorItemView
                ? (SimpleDoctorItemView) convertView : new SimpleDoctorItemView(mContext);
        itemView.setDoctorItemViewData(getItem(position));
        return itemView;
    }
}
