// Part of the step-counter stand-in (com.today.steps): the step count of each day (yyyy-MM-dd), kept
// in SharedPreferences on this device.
package com.today.steps;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.TreeMap;

final class StepStore {

    static final String DATE_PATTERN = "yyyy-MM-dd";
    private static final String PREFS = "today_step_counts";

    private StepStore() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    static synchronized void add(Context context, String dateYmd, long steps) {
        SharedPreferences prefs = prefs(context);
        prefs.edit().putLong(dateYmd, prefs.getLong(dateYmd, 0L) + steps).apply();
    }

    static long get(Context context, String dateYmd) {
        return prefs(context).getLong(dateYmd, 0L);
    }

    /** Every day that has steps, oldest first. */
    static Map<String, Long> all(Context context) {
        Map<String, Long> days = new TreeMap<>();
        for (Map.Entry<String, ?> entry : prefs(context).getAll().entrySet()) {
            if (entry.getValue() instanceof Long) {
                days.put(entry.getKey(), (Long) entry.getValue());
            }
        }
        return days;
    }
}
