/*
 * Feeds a list of AppointmentTime into a list widget, one VDDoctorSchedulingItemView per time,
 * reusing recycled item views when possible. alertData replaces the whole backing list and asks
 * the widget to redraw.
 */
package com.health.patient.videodiagnosis.appointment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.health.patient.videodiagnosis.AppointmentTime;
import com.seldafen.app.MyBaseAdapter;

import java.util.List;

/**
 * The doctor's video-diagnosis times, one VDDoctorSchedulingItemView each.
 */
public class VDDoctorSchedulingAdapter extends MyBaseAdapter<AppointmentTime> {

    public VDDoctorSchedulingAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView only when it is an item view of this type; any other recycled view is
        // replaced by a new one.
        VDDoctorSchedulingItemView itemView = convertView instanceof VDDoctorSchedulingItemView
                ? (VDDoctorSchedulingItemView) convertView : new VDDoctorSchedulingItemView(getContext());
        itemView.setData(getItem(position));
        return itemView;
    }

    /** Replaces the shown times with the list. */
    public void alertData(List<AppointmentTime> data) {
        mList.clear();
        // A null list only clears the shown times.
        if (data != null) {
            mList.addAll(data);
        }
        notifyDataSetChanged();
    }
}
