/*
 * Lists the time slots of a doctor's schedule as plain TextViews, one per slot, optionally
 * prefixed by a registration time label. alertData replaces the list and refreshes the list view.
 * getView formats each slot and attaches a click listener that posts the slot through
 * EventBusUtils to whichever screen subscribes to DoctorScheduleTimeEvent.
 */
package com.evtario.patientbase.doctorscheduletime;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtario.patientbase.bean.DoctorScheduleTime;
import com.evtario.patientbase.event.DoctorScheduleTimeEvent;
import com.seldafen.app.MyBaseAdapter;
import com.seldafen.util.EventBusUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The time slots of a schedule, each shown as "period start-end". Tapping one posts a
 * {@link DoctorScheduleTimeEvent} with it.
 */
public class DoctorScheduleTimeAdapter extends MyBaseAdapter<DoctorScheduleTime> {

    /**
     * Label put before every slot; when it is null or empty, the slot shows alone.
     */
    private final String mRegTime;

    public DoctorScheduleTimeAdapter(Context context, String regTime) {
        super(context);
        mRegTime = regTime;
    }

    public void alertData(List<DoctorScheduleTime> data) {
        // Copying keeps later changes to the caller's list from reaching the adapter without a
        // refresh; null gives an empty list.
        mList = data == null ? new ArrayList<DoctorScheduleTime>() : new ArrayList<>(data);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a recycled TextView is reused; any other view is replaced by a new line.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : createLine();
        final DoctorScheduleTime time = getItem(position);
        String slot = time == null ? "" : time.getStartTime() + "-" + time.getEndTime();
        // For example, start "08:00", end "08:30" and label "AM" show "AM 08:00-08:30", and an
        // empty label shows "08:00-08:30". A null item shows "AM " or nothing.
        textView.setText(TextUtils.isEmpty(mRegTime) ? slot : mRegTime + " " + slot);
        // The listener is set on every bind, so a recycled view posts its current slot, not the
        // one it showed before.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (time != null) {
                    EventBusUtils.postEventBus(new DoctorScheduleTimeEvent(time));
                }
            }
        });
        return textView;
    }

    private TextView createLine() {
        TextView textView = new TextView(mContext);
        // 14dp is converted to pixels for the screen density and used on all four sides.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                mContext.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return textView;
    }
}
