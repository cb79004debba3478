/*
 * Date and time picker dialog limited to a start and an end time. The constructor parses both
 * bounds and treats the range as usable only when start is before end. show parses the initial
 * time, clamps it, builds one NumberPicker per field and fills the wheels through refresh. Each
 * wheel change runs read, which copies the wheels into selected and clamps it, and then refresh,
 * which narrows every wheel to the values still possible. The confirm button formats selected back
 * into text for the handler.
 */
package com.health.patient.dongdali.babyinfo.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A dialog to pick a date (and, when asked, a time) between a start and an end, all written
 * "yyyy-MM-dd HH:mm". The wheels wrap around only when looping is on; the choice is kept inside
 * the range and handed to the ResultHandler when confirmed.
 */
public class CustomDatePicker {

    public interface ResultHandler {
        void handle(String time);
    }

    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    private final Context context;
    private final ResultHandler handler;
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    private final Calendar selected = Calendar.getInstance();
    private boolean showTime = true;
    private boolean loop = true;
    private boolean rangeValid;

    private NumberPicker year;
    private NumberPicker month;
    private NumberPicker day;
    private NumberPicker hour;
    private NumberPicker minute;

    public CustomDatePicker(Context context, ResultHandler handler, String startDate, String endDate) {
        this.context = context;
        this.handler = handler;
        try {
            start.setTime(parse(startDate));
            end.setTime(parse(endDate));
            // Equal bounds also count as invalid, because before is strict; a null or malformed
            // bound leads to the same state through the ParseException.
            rangeValid = start.before(end);
        } catch (ParseException e) {
            rangeValid = false;
        }
    }

    public void showSpecificTime(boolean show) {
        showTime = show;
    }

    public void setIsLoop(boolean isLoop) {
        loop = isLoop;
    }

    /** Opens the dialog on the given time (clamped to the range). Nothing opens for a bad range. */
    public void show(String time) {
        if (!rangeValid) {
            return;
        }
        try {
            selected.setTime(parse(time));
        } catch (ParseException e) {
            // A null or unparsable initial time opens the dialog at the start bound.
            selected.setTime(start.getTime());
        }
        clamp();

        final Dialog dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        year = wheel(wheels);
        month = wheel(wheels);
        day = wheel(wheels);
        hour = wheel(wheels);
        minute = wheel(wheels);
        // The hidden time wheels are still created and filled, but read ignores them, so with
        // showTime off the hour and minute stay as parsed or clamped.
        hour.setVisibility(showTime ? View.VISIBLE : View.GONE);
        minute.setVisibility(showTime ? View.VISIBLE : View.GONE);
        root.addView(wheels);
        Button ok = new Button(context);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                handler.handle(new SimpleDateFormat(FORMAT, Locale.getDefault()).format(selected.getTime()));
            }
        });
        root.addView(ok);
        refresh();
        dialog.setContentView(root);
        dialog.show();
    }

    private NumberPicker wheel(LinearLayout parent) {
        NumberPicker picker = new NumberPicker(context);
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                read();
                refresh();
            }
        });
        parent.addView(picker);
        return picker;
    }

    /**
     * The day is read first because changing the month can shorten it. Setting the day to 1 before
     * the year and month keeps the calendar from rolling over: going from 31 January to February
     * would otherwise land in March. The kept day is then cut to the month's length, so 31 becomes
     * 28 or 29.
     */
    private void read() {
        int d = day.getValue();
        selected.set(Calendar.DAY_OF_MONTH, 1);
        selected.set(Calendar.YEAR, year.getValue());
        selected.set(Calendar.MONTH, month.getValue() - 1);
        selected.set(Calendar.DAY_OF_MONTH, Math.min(d, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (showTime) {
            selected.set(Calendar.HOUR_OF_DAY, hour.getValue());
            selected.set(Calendar.MINUTE, minute.getValue());
        }
        clamp();
    }

    private void clamp() {
        if (selected.before(start)) {
            selected.setTime(start.getTime());
        } else if (selected.after(end)) {
            selected.setTime(end.getTime());
        }
    }

    /** Sets each wheel's range from the bounds that the wheels before it leave open. */
    private void refresh() {
        int y = selected.get(Calendar.YEAR);
        int m = selected.get(Calendar.MONTH) + 1;
        int d = selected.get(Calendar.DAY_OF_MONTH);
        int h = selected.get(Calendar.HOUR_OF_DAY);
        // A wheel is bounded by start or end only while every wheel before it sits on that bound.
        // For example, with start 2020-03-15 10:30, choosing 2020 limits the months to 3..12,
        // March limits the days to 15 and up, the 15th limits the hours to 10..23, and the minutes
        // start at 30 only at hour 10.
        boolean firstYear = y == start.get(Calendar.YEAR);
        boolean lastYear = y == end.get(Calendar.YEAR);
        int minMonth = firstYear ? start.get(Calendar.MONTH) + 1 : 1;
        int maxMonth = lastYear ? end.get(Calendar.MONTH) + 1 : 12;
        boolean firstMonth = firstYear && m == minMonth;
        boolean lastMonth = lastYear && m == maxMonth;
        int minDay = firstMonth ? start.get(Calendar.DAY_OF_MONTH) : 1;
        // Outside the end month the day limit is the length of the selected month, which is
        // correct because read has already set that month.
        int maxDay = lastMonth ? end.get(Calendar.DAY_OF_MONTH) : selected.getActualMaximum(Calendar.DAY_OF_MONTH);
        boolean firstDay = firstMonth && d == minDay;
        boolean lastDay = lastMonth && d == maxDay;
        int minHour = firstDay ? start.get(Calendar.HOUR_OF_DAY) : 0;
        int maxHour = lastDay ? end.get(Calendar.HOUR_OF_DAY) : 23;
        int minMinute = firstDay && h == minHour ? start.get(Calendar.MINUTE) : 0;
        int maxMinute = lastDay && h == maxHour ? end.get(Calendar.MINUTE) : 59;
        set(year, start.get(Calendar.YEAR), end.get(Calendar.YEAR), y);
        set(month, minMonth, maxMonth, m);
        set(day, minDay, maxDay, d);
        set(hour, minHour, maxHour, h);
        set(minute, minMinute, maxMinute, selected.get(Calendar.MINUTE));
    }

    private void set(NumberPicker picker, int min, int max, int value) {
        // Dropping the minimum to 0 before moving the maximum keeps the minimum no greater than
        // the maximum while the range moves; e.g. going from days 20..31 to 1..10 passes through
        // 0..10 rather than 20..10.
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setMinValue(min);
        picker.setValue(Math.max(min, Math.min(max, value)));
        picker.setWrapSelectorWheel(loop);
    }

    /**
     * A null text is turned into a ParseException, so callers handle it like a malformed string.
     */
    private static Date parse(String text) throws ParseException {
        if (text == null) {
            throw new ParseException("empty", 0);
        }
        return new SimpleDateFormat(FORMAT, Locale.getDefault()).parse(text);
    }
}
