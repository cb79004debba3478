// Stands in for the step-counter library's record saver (the step sensor service is not rebuilt): it
// saves each finished day's step count as a history record, and today's too when asked; getRecords
// reads the saved records, newest first.
package com.today.steps;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import com.today.steps.records.StepHistoryData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SaveStepRecordsService extends Service {

    private static final String EXTRA_INCLUDE_TODAY = "include_today";
    private static final String PREFS = "step_history_records";

    public static void startSaveRecords(Context context, boolean includeToday) {
        Intent intent = new Intent(context, SaveStepRecordsService.class);
        intent.putExtra(EXTRA_INCLUDE_TODAY, includeToday);
        context.startService(intent);
    }

    /** The saved records, newest day first. */
    public static List<StepHistoryData> getRecords(Context context) {
        Map<String, ?> saved = new TreeMap<>(context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getAll());
        List<StepHistoryData> records = new ArrayList<>();
        for (Map.Entry<String, ?> entry : saved.entrySet()) {
            StepHistoryData record = new StepHistoryData();
            record.setDate(entry.getKey());
            record.setStepCounts(String.valueOf(entry.getValue()));
            records.add(0, record);
        }
        return records;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        boolean includeToday = intent != null && intent.getBooleanExtra(EXTRA_INCLUDE_TODAY, false);
        String today = TodayStepDateUtils.getCurrentDate(StepStore.DATE_PATTERN);
        SharedPreferences.Editor editor = getSharedPreferences(PREFS, MODE_PRIVATE).edit();
        for (Map.Entry<String, Long> day : StepStore.all(this).entrySet()) {
            if (includeToday || day.getKey().compareTo(today) < 0) {
                editor.putLong(day.getKey(), day.getValue());
            }
        }
        editor.apply();
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
