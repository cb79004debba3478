/*
 * List adapter for doctor schedules. Each row shows the doctor's name, the schedule time followed
 * by its registration cost, and a register button. The button posts a DoctorAndScheduleEvent on
 * the event bus, so the adapter needs no reference to whoever handles registration.
 */
package com.health.patient.guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtario.patientbase.util.BasePatientUtil;
import com.galberex.center.R;
import com.seldafen.app.MyBaseAdapter;
import com.seldafen.util.EventBusUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The department's schedules: doctor, time and fee; "register" posts a DoctorAndScheduleEvent.
 */
public class DoctorAndScheduleAdapter extends MyBaseAdapter<DoctorAndScheduleInfo> {

    public DoctorAndScheduleAdapter(Context context) {
        super(context);
    }

    public void alertData(List<DoctorAndScheduleInfo> list) {
        // Copies the caller's list so later changes to it do not reach the adapter, and turns null
        // into an empty list.
        mList = list == null ? new ArrayList<DoctorAndScheduleInfo>() : new ArrayList<>(list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, so every text and the click listener are set again
        // below for the current position.
        View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.doctor_and_schedule_item_doctors, parent, false);
        final DoctorAndScheduleInfo info = getItem(position);
        ((TextView) view.findViewById(R.id.doctor_schedule_doctor)).setText(info.getDoctorInfo() == null ? ""
                : info.getDoctorInfo().getDoctor_name());
        ((TextView) view.findViewById(R.id.doctor_schedule_time)).setText(info.getScheduleInfo() == null ? ""
                : BasePatientUtil.getScheduleTime(info.getScheduleInfo()) + "  " + info.getScheduleInfo().getRegCost());
        view.findViewById(R.id.doctor_schedule_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusUtils.postEventBus(new DoctorAndScheduleEvent(info));
            }
        });
        return view;
    }
}
