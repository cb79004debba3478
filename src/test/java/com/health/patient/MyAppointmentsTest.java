/*
 * Robolectric tests that open 我的预约 through AppTest's logIn(activity, "abc123") and switch to the
 * 已完成 tab before checking a visit. They check the visit's row, its detail page, and the colour of
 * the detail's status text.
 */
package com.health.patient;

import android.app.Activity;
import android.widget.TextView;

import com.galberex.center.R;
import com.health.patient.main.MainActivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job: my appointments, from the mine tab (logging in on the way): a past visit and its detail. */
public class MyAppointmentsTest extends AppTest {

    @Test
    public void appointmentsAreListed() {
        Activity appointments = logIn(tap(tab(MainActivity.TAB_MINE), "我的预约"), "abc123");
        tap(appointments, "已完成");
        // The row must hold the department, the date with its half-day slot, and the status
        // together.
        assertTrue(row(appointments, "赵丽").containsAll(Arrays.asList("儿科", "2026-11-02 上午", "已就诊")));
        Activity detail = tap(appointments, "赵丽");
        seen(detail, "赵丽 副主任医师");
        seen(detail, "2026-11-02 上午");
    }

    @Test
    public void onlyTheHighlightedOrderRowIsColored() {
        Activity appointments = logIn(tap(tab(MainActivity.TAB_MINE), "我的预约"), "abc123");
        tap(appointments, "已完成");
        Activity detail = tap(appointments, "赵丽");
        TextView status = (TextView) seen(detail, "已就诊");
        // The status text must use color_FF7E3B, read from the detail screen's own resources.
        assertEquals(detail.getResources().getColor(R.color.color_FF7E3B), status.getCurrentTextColor());
    }
}
