/*
 * Binds a list of DoctorSchedule items to rows. Each row either shows a session's date, period,
 * class, cost and a booking button, or, when the item has no info id, only a divider. The list is
 * replaced as a whole by alertData. A tap on the button posts a DoctorScheduleAppointmentEvent on
 * the default EventBus for whichever screen is registered to act on it.
 */
package com.evtario.appbase.doctorschedule;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.evtario.appbase.R;
import com.seldafen.app.MyBaseAdapter;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * The sessions of a doctor's schedule. "预约" on a row posts a DoctorScheduleAppointmentEvent; a
 * schedule without an info id is drawn as the line between same-day and later sessions.
 */
public class DoctorScheduleAdapter extends MyBaseAdapter<DoctorSchedule> {

    public DoctorScheduleAdapter(Context context) {
        super(context);
    }

    /**
     * Replaces the contents instead of appending; null just clears the list, so an empty or null
     * load shows no rows.
     */
    public void alertData(List<DoctorSchedule> data) {
        mList.clear();
        if (data != null) {
            mList.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are reused as they are, so both branches below set the visibility of both
        // row and divider; otherwise a recycled divider row would keep its session fields hidden.
        View view = convertView == null
                ? mInflater.inflate(R.layout.item_doctor_schedule_appbase, parent, false) : convertView;
        final DoctorSchedule schedule = getItem(position);
        View row = view.findViewById(R.id.appbase_schedule_row);
        View divider = view.findViewById(R.id.appbase_schedule_divider);
        // A null or empty info id marks a divider item; its other fields are not read.
        if (TextUtils.isEmpty(schedule.getInfoId())) {
            row.setVisibility(View.GONE);
            divider.setVisibility(View.VISIBLE);
            return view;
        }
        row.setVisibility(View.VISIBLE);
        divider.setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.appbase_schedule_date)).setText(schedule.getRegDate());
        ((TextView) view.findViewById(R.id.appbase_schedule_period)).setText(periodText(schedule));
        ((TextView) view.findViewById(R.id.appbase_schedule_class)).setText(schedule.getRegClass());
        ((TextView) view.findViewById(R.id.appbase_schedule_cost)).setText(
                TextUtils.isEmpty(schedule.getRegCost()) ? "" : mContext.getString(R.string.appbase_schedule_cost, schedule.getRegCost()));
        Button button = (Button) view.findViewById(R.id.appbase_schedule_appoint);
        // An isCurrent() of exactly 1 gives the register label; any other value gives the
        // appointment label.
        button.setText(1 == schedule.isCurrent() ? R.string.appbase_schedule_register : R.string.appbase_schedule_appoint);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is set again on every bind and captures this position's final
                // schedule, so a recycled button never posts the item it showed before.
                EventBus.getDefault().post(new DoctorScheduleAppointmentEvent(schedule));
            }
        });
        return view;
    }

    /**
     * Maps regTimeType 1, 2 and 3 to the morning, afternoon and evening strings; any other value,
     * e.g. 0, falls back to the raw regTime text, or "" when that is null.
     */
    private String periodText(DoctorSchedule schedule) {
        switch (schedule.getRegTimeType()) {
            case 1:
                return mContext.getString(R.string.appbase_schedule_morning);
            case 2:
                return mContext.getString(R.string.appbase_schedule_afternoon);
            case 3:
                return mContext.getString(R.string.appbase_schedule_evening);
            default:
                return schedule.getRegTime() == null ? "" : schedule.getRegTime();
        }
    }
}
