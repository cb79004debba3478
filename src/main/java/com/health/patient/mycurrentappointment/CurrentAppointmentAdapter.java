/*
 * List adapter for one day's registrations. alertData replaces the whole list with a copy and
 * redraws, and getView rebinds a recycled CurrentAppointmentItemView when one is offered.
 * mIsFinished is fixed at construction and is given to each newly built row.
 */
package com.health.patient.mycurrentappointment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evtario.patientbase.bean.Appointment;
import com.seldafen.app.MyBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Same-day registrations (to visit, or finished).
 */
public class CurrentAppointmentAdapter extends MyBaseAdapter<Appointment> {

    private final boolean mIsFinished;

    public CurrentAppointmentAdapter(Context context, boolean isFinished) {
        super(context);
        mIsFinished = isFinished;
    }

    public void alertData(List<Appointment> list) {
        // Stores a copy, so later changes to the caller's list do not reach the adapter; null
        // becomes an empty list.
        mList = list == null ? new ArrayList<Appointment>() : new ArrayList<>(list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row only gets the new appointment; its finished flag comes from when this
        // adapter built it.
        if (convertView instanceof CurrentAppointmentItemView) {
            CurrentAppointmentItemView itemView = (CurrentAppointmentItemView) convertView;
            itemView.setAppointment(getItem(position));
            return itemView;
        }
        return new CurrentAppointmentItemView(mContext, getItem(position), mIsFinished);
    }
}
