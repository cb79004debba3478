package com.health.patient;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.health.patient.main.MainActivity;
import com.today.steps.SaveStepRecordsService;
import com.today.steps.TodayStepDateUtils;
import com.today.steps.TodayStepManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: steps. 计步器 shows today's steps from the step service; 查看更多记录 lists the days. */
public class StepsTest extends AppTest {

    @Test
    public void todaysStepsAndTheRecords() {
        Application app = RuntimeEnvironment.getApplication();
        // The steps are fed as the step service's sensor would (StubServerRule binds the service).
        TodayStepManager.addSteps(app, 1200);

        Activity steps = tap(tab(MainActivity.TAB_SUMMARY), "计步器");
        seen(steps, "1200");
        // The record savers the screens started run as the system would run them.
        for (Intent save; (save = shadowOf(app).getNextStartedService()) != null; ) {
            Robolectric.buildService(SaveStepRecordsService.class, save).create().startCommand(0, 1);
        }
        Activity records = tap(steps, "查看更多记录");
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        assertTrue(row(records, "1200").contains(today));
    }

    @Test
    public void dailyAverageCountsADayAfterAGap() {
        Application app = RuntimeEnvironment.getApplication();
        TodayStepManager.addSteps(app, 700);
        // Five days ago, as the step service stored it then; the days between have no steps.
        app.getSharedPreferences("today_step_counts", 0).edit()
                .putLong(TodayStepDateUtils.getPastDate(5, "yyyy-MM-dd"), 6300L).apply();

        seen(tap(tab(MainActivity.TAB_SUMMARY), "计步器"), "日均1000步");
    }
}
