package com.timessquare;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.galberex.center.R;
import com.squareup.timessquare.CalendarCellDecorator;
import com.squareup.timessquare.CalendarPickerView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * A pop-up calendar for picking one day between a first and a last date (both included). The
 * picked day is handed to the listener when the user confirms.
 */
public class SelectDatePopWindow extends PopupWindow {

    public interface OnDateSelectedListener {
        void onDateSelectedListener(Date date);
    }

    private final Context mContext;
    private final CalendarPickerView mCalendarView;
    private OnDateSelectedListener mListener;
    private Date mMinDate;
    private Date mMaxDate;

    public SelectDatePopWindow(Context context) {
        // Focusable, so the pop-up takes input while shown.
        super(LayoutInflater.from(context).inflate(R.layout.select_date_pop_window_modules, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mContext = context;
        View root = getContentView();
        mCalendarView = (CalendarPickerView) root.findViewById(R.id.calendar_view_modules);
        // Outside touches dismiss the pop-up only while a background is set, hence the transparent
        // drawable.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        root.findViewById(R.id.select_date_cancel_modules).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.findViewById(R.id.select_date_confirm_modules).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the listener runs. The date passed may be null if no day was
                // picked.
                dismiss();
                if (mListener != null) {
                    mListener.onDateSelectedListener(mCalendarView.getSelectedDate());
                }
            }
        });
    }

    /**
     * A missing first or last date leaves the calendar as it was; a selected date outside the
     * range is not preselected.
     */
    public void setData(Date minDate, Date maxDate, Date selectedDate, List<CalendarCellDecorator> decorators) {
        // Equal first and last dates are accepted and give a one-day range.
        if (minDate == null || maxDate == null || maxDate.before(minDate)) {
            return;
        }
        mMinDate = minDate;
        // The picker's last date is exclusive, so one day is added to keep the last date pickable.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(maxDate);
        // For example, a last date of the 10th makes the picker end at the 11th. Month and year
        // rollovers are handled by Calendar.
        calendar.add(Calendar.DATE, 1);
        mMaxDate = calendar.getTime();
        // The decorators are set before init, so the first layout already uses them.
        mCalendarView.setDecorators(decorators);
        CalendarPickerView.FluentInitializer initializer = mCalendarView.init(mMinDate, mMaxDate)
                .inMode(CalendarPickerView.SelectionMode.SINGLE);
        // Allowed range is from the first date up to, but not including, the day after the last
        // date, so any time on the last day qualifies.
        if (selectedDate != null && !selectedDate.before(mMinDate) && selectedDate.before(mMaxDate)) {
            initializer.withSelectedDate(selectedDate);
        }
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        mListener = listener;
    }

    /**
     * Sizes the shown calendar: 300dp wide, 350dp tall for a range within one month, 400dp
     * otherwise.
     */
    public void adjustCalendarSize() {
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        int width = (int) (300 * metrics.density);
        // Before setData, both dates are null, isSameMonth is false, and the 400dp height applies.
        // At density 2 this gives 600px wide and 700px or 800px tall.
        int height = (int) ((CalendarUtil.isSameMonth(mMinDate, lastDay()) ? 350 : 400) * metrics.density);
        ViewGroup.LayoutParams lp = mCalendarView.getLayoutParams();
        lp.height = height;
        mCalendarView.setLayoutParams(lp);
        // The pop-up's width only changes while it is showing, so call this after showing it.
        update(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private Date lastDay() {
        if (mMaxDate == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(mMaxDate);
        // Undoes the one day added in setData to get back the real last date.
        calendar.add(Calendar.DATE, -1);
        return calendar.getTime();
    }
}
