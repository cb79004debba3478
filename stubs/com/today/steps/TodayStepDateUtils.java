// Stands in for the TodayStepCounter library's date helper: today's or a past day's date as text.
package com.today.steps;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TodayStepDateUtils {

    public static String getCurrentDate(String pattern) {
        return getPastDate(0, pattern);
    }

    /** The date daysAgo days before today, in the given pattern. */
    public static String getPastDate(int daysAgo, String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -daysAgo);
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime());
    }
}
