package com.seldafen.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateUtil {

    /**
     * Longest first: parse stops at the end of a shorter pattern and drops the rest, so the time
     * would be lost.
     */
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    private DateUtil() {
    }

    /**
     * Whole calendar days from the given time ("yyyy-MM-dd[ HH:mm[:ss]]") to today: 0 for today,
     * 1 for yesterday; -1 when the text is no such time or lies in the future.
     */
    public static int displayDistanceNow(String time) {
        Date date = parse(time);
        if (date == null) {
            return -1;
        }
        // Noon of each day is compared, so times of day drop out: yesterday 23:59 to today 00:01
        // gives 1.
        long days = (startOfDay(new Date()) - startOfDay(date)) / (24L * 60 * 60 * 1000);
        return days < 0 ? -1 : (int) days;
    }

    private static Date parse(String time) {
        if (time == null) {
            return null;
        }
        for (String pattern : PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
            // Non-lenient: out-of-range fields such as month 13 fail instead of rolling over.
            format.setLenient(false);
            try {
                return format.parse(time.trim());
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        return null;
    }

    private static long startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
