package com.timessquare;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers for the calendar screens: text to date and back in a given pattern.
 */
public class CalendarUtil {

    /**
     * Returns null for empty or unparsable text.
     */
    public static Date getDate(String dateStr, String format) {
        if (TextUtils.isEmpty(dateStr) || TextUtils.isEmpty(format)) {
            return null;
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
            sdf.setLenient(false);
            // Non-lenient: a day past the month's end returns null instead of rolling into the
            // next month. Trailing text after a match is ignored. An invalid pattern throws.
            return sdf.parse(dateStr);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Returns "" for a null date.
     */
    public static String getDate(Date date, String format) {
        if (date == null || TextUtils.isEmpty(format)) {
            return "";
        }
        // A fixed locale keeps month and day names stable in patterns that spell them out.
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    public static boolean isSameMonth(Date first, Date second) {
        if (first == null || second == null) {
            return false;
        }
        // Both dates are read in the default time zone. The same month in different years is not a
        // match.
        Calendar a = Calendar.getInstance();
        a.setTime(first);
        Calendar b = Calendar.getInstance();
        b.setTime(second);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.MONTH) == b.get(Calendar.MONTH);
    }
}
