/*
 * Each factory builds a platform picker, hands it to showBottomDialog with a confirm action, and
 * returns the dialog already shown. The dialog is a full-width window pinned to the bottom, with a
 * confirm button above the picker. Tapping the button runs the action, which formats the picker's
 * value and posts an event, then dismisses the dialog. Closing the dialog any other way posts
 * nothing.
 */
package com.evtario.appbase.weidget.wheelview;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.evtario.appbase.R;
import com.evtario.appbase.event.UpdateAgeEvent;
import com.evtario.appbase.event.UpdateTimeEvent;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Pickers that slide up from the bottom. The chosen value is posted on the event bus: a date as
 * an UpdateAgeEvent ("yyyy-MM-dd"), a time of day as an UpdateTimeEvent ("HH:mm").
 */
public class BottomWheelMenu {
    private static final String DATE_FORMAT = "yyyy-MM-dd";

    /**
     * Returns null for empty or unparsable text, and callers treat that as no limit or no start
     * date.
     */
    private static Date parseDate(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            // SimpleDateFormat is lenient by default, so an out-of-range day or month rolls over
            // into a later date instead of failing.
            return new SimpleDateFormat(DATE_FORMAT, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    private static Dialog showBottomDialog(Context context, int styleRes, View picker, final Runnable onConfirm) {
        final Dialog dialog = new Dialog(context, styleRes);
        // This call has to come before setContentView, since a window feature cannot be requested
        // once content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xFFFFFFFF);
        Button confirm = new Button(context);
        confirm.setText(R.string.appbase_wheel_confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action reads the picker before the dialog is dismissed.
                onConfirm.run();
                dialog.dismiss();
            }
        });
        layout.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.addView(picker);
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
        return dialog;
    }

    /**
     * A date picker starting at date (else at minDate, else today), limited to minDate..maxDate
     * when they are given.
     */
    public static Dialog createDatePickerV2(Context context, int styleRes, String date, String minDate, String maxDate) {
        final DatePicker picker = new DatePicker(context);
        Date min = parseDate(minDate);
        Date max = parseDate(maxDate);
        if (min != null) {
            picker.setMinDate(min.getTime());
        }
        // A maxDate earlier than minDate is ignored, which leaves only the lower limit.
        if (max != null && (min == null || !max.before(min))) {
            picker.setMaxDate(max.getTime());
        }
        Date start = parseDate(date);
        Calendar calendar = Calendar.getInstance();
        // With an empty date and minDate "2000-01-01", the picker opens at 1 Jan 2000; with
        // neither date, it opens at today.
        if (start != null) {
            calendar.setTime(start);
        } else if (min != null) {
            calendar.setTime(min);
        }
        // Calendar months are 0-based, as DatePicker.updateDate expects.
        picker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        return showBottomDialog(context, styleRes, picker, new Runnable() {
            @Override
            public void run() {
                // getMonth() is 0-based, hence the +1; 5 March 2021 gives "2021-03-05".
                String chosen = String.format(Locale.CHINA, "%04d-%02d-%02d",
                        picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth());
                EventBus.getDefault().post(new UpdateAgeEvent(chosen));
            }
        });
    }

    /**
     * A 24-hour time picker starting at hour:minute.
     */
    public static Dialog createTimeMenu(Context context, int styleRes, String hour, String minute) {
        final TimePicker picker = new TimePicker(context);
        picker.setIs24HourView(true);
        try {
            // A null hour or minute throws NullPointerException, which is caught as well. An hour
            // already set stays set when the minute fails.
            picker.setCurrentHour(Integer.parseInt(hour.trim()));
            picker.setCurrentMinute(Integer.parseInt(minute.trim()));
        } catch (RuntimeException e) {
            // A start time that is not a number leaves the picker at the current time.
        }
        return showBottomDialog(context, styleRes, picker, new Runnable() {
            @Override
            public void run() {
                // A pick of 9:05 is posted as "09:05".
                String chosen = String.format(Locale.CHINA, "%02d:%02d", picker.getCurrentHour(), picker.getCurrentMinute());
                EventBus.getDefault().post(new UpdateTimeEvent(chosen, UpdateTimeEvent.SOURCE_PICKED));
            }
        });
    }
}
