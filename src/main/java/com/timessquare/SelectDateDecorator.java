package com.timessquare;

import android.graphics.Typeface;
import android.widget.TextView;

import com.squareup.timessquare.CalendarCellDecorator;
import com.squareup.timessquare.CalendarCellView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Marks the dates of a list (text in the given pattern) in bold and the app colour; every other
 * day of the month is greyed.
 */
public class SelectDateDecorator implements CalendarCellDecorator {

    private final String mFormat;
    private final Set<String> mDates = new HashSet<>();

    public SelectDateDecorator(String format, List<String> dates) {
        mFormat = format;
        if (dates != null) {
            // Copied into a set, so later changes to the caller's list are not seen. Entries must
            // be in exactly mFormat to match.
            mDates.addAll(dates);
        }
    }

    private boolean contains(java.util.Date date) {
        // Matching is by formatted text, so any time of day the pattern leaves out does not count.
        return mDates.contains(CalendarUtil.getDate(date, mFormat));
    }

    @Override
    public void decorate(CalendarCellView cellView, java.util.Date date) {
        TextView textView = cellView.getDayOfMonthTextView();
        // A selected day keeps the picker's own colours.
        if (textView == null || !cellView.isCurrentMonth() || cellView.isSelected()) {
            return;
        }
        // Colour and typeface are both set, so each outcome fully replaces the styling from any
        // earlier call.
        boolean available = contains(date);
        int color = cellView.getResources().getColor(available
                ? com.galberex.center.R.color.calendar_available_modules
                : com.galberex.center.R.color.calendar_unavailable_modules);
        textView.setTextColor(color);
        textView.setTypeface(null, available ? Typeface.BOLD : Typeface.NORMAL);
    }
}
