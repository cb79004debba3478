/*
 * Lists appointments, each shown as an AppointmentItemView that is reused when the list hands one
 * back; whether items show as finished is fixed per adapter.
 */
package com.health.patient.myappointment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evtario.patientbase.bean.Appointment;
import com.seldafen.app.MyBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The appointments (to visit, or finished) of "my appointments".
 */
public class AppointmentAdapter extends MyBaseAdapter<Appointment> {

    private final boolean mIsFinished;

    public AppointmentAdapter(Context context, boolean isFinished) {
        super(context);
        mIsFinished = isFinished;
    }

    public void alertData(List<Appointment> list) {
        // The list is copied, so later changes to the caller's list don't reach the adapter; null
        // gives an empty list.
        mList = list == null ? new ArrayList<Appointment>() : new ArrayList<>(list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any other kind of recycled view is ignored, and a new item view is built.
        if (convertView instanceof AppointmentItemView) {
            AppointmentItemView itemView = (AppointmentItemView) convertView;
            itemView.setAppointment(getItem(position));
            return itemView;
        }
        return new AppointmentItemView(mContext, getItem(position), mIsFinished);
    }
}
