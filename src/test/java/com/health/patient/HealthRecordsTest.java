package com.health.patient;

import android.app.Activity;

import com.health.patient.main.MainActivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertTrue;

/** Job: health records. 健康档案 lists the visits by year; a visit shows its record; 检查报告 lists results. */
public class HealthRecordsTest extends AppTest {

    @Test
    public void visitsAndExaminationResultsAreShown() {
        logIn();
        Activity records = tap(tab(MainActivity.TAB_SUMMARY), "健康档案");
        // The visit's row holds its department and date.
        assertTrue(row(records, "门诊就诊").containsAll(Arrays.asList("儿科", "2026-11-02")));
        Activity visit = tap(records, "门诊就诊");
        seen(visit, "上呼吸道感染");
        // The visit record shows the card number it was made on.
        seen(visit, "00001001");

        Activity results = tap(tab(MainActivity.TAB_SUMMARY), "检查报告");
        assertTrue(row(results, "血压：118/76 mmHg").contains("2026-11-05 08:30"));
    }
}
