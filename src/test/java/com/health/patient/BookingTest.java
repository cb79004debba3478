package com.health.patient;

import android.app.Activity;

import com.health.patient.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Job: booking. 预约挂号 → a doctor → a day of the doctor's schedule: the booking, confirmed, goes on to
 * payment and is listed under 我的预约; cancelled, it leaves the list.
 */
public class BookingTest extends AppTest {

    @Test
    public void bookedAppointmentIsListedUntilCancelled() {
        logIn();
        Activity doctor = tap(tap(tab(MainActivity.TAB_SUMMARY), "预约挂号"), "王明");
        // The schedule lists several days, so 预约 is tapped inside that day's row.
        Activity confirm = tap(rowView(doctor, "2027-01-11"), "预约");
        seen(confirm, "张三 00001001");
        tap(confirm, "提交预约");
        // The confirming dialog carries the chosen day and half-day.
        assertTrue(dialog().toString().contains("时间：2027-01-11 上午"));
        tapDialog("确定");
        seen(next(), "支付宝");
        // left unpaid, it can be paid later from 我的预约
        assertNotNull(tap(tap(tap(tab(MainActivity.TAB_SUMMARY), "我的预约"), "心内科  王明"), "在线支付"));

        Activity appointments = tap(tab(MainActivity.TAB_MINE), "我的预约");
        assertTrue(row(appointments, "王明").containsAll(Arrays.asList("2027-01-11 上午", "待就诊")));
        tap(tap(appointments, "王明"), "取消预约");
        tapDialog("确定");
        // Reopened from the tab so the list is fetched again after the cancel.
        notSeen(tap(tab(MainActivity.TAB_MINE), "我的预约"), "王明");
    }

    @Test
    public void doctorServiceOpensAfterTheScreenTurns() {
        logIn();
        Activity doctor = tap(tap(tab(MainActivity.TAB_SUMMARY), "预约挂号"), "王明");
        // Built apart from open() so its controller can recreate it as turning the screen does.
        ActivityController<? extends Activity> turned = Robolectric.buildActivity(doctor.getClass(), doctor.getIntent()).setup();
        idle();
        turned.recreate();
        idle();
        // Taps go to turned.get(), the recreated instance, not the destroyed first one.
        tap(turned.get(), "医生服务");
        assertNotNull(tap(turned.get(), "视频咨询"));
    }
}
