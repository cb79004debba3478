/*
 * Robolectric tests of the mine tab's daily sign-in, sign-in calendar, membership top-up and
 * balance bill list, using AppTest's screen helpers and stub server. Sign-in must count once per
 * day and mark exactly today in the calendar. A top-up must leave the balance unchanged until the
 * stub server marks its order paid.
 */
package com.health.patient;

import android.app.Activity;

import com.galberex.center.R;
import com.health.patient.dailyAttendance.v.DailyAttendanceActivity;
import com.health.patient.main.MainActivity;
import com.squareup.timessquare.CalendarPickerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job: membership and sign-in days, from the mine tab: 每日签到 counts today once and 签到记录 shows
 * it; 会员专区's 充值 adds to the card's balance once the payment is confirmed.
 */
public class MembershipTest extends AppTest {

    @Test
    public void todaysSignInCountsOnceAndShowsInTheRecord() {
        logIn();
        Activity sign = tap(tab(MainActivity.TAB_MINE), "每日签到");
        tap(sign, "签到");
        // A successful sign-in closes its screen.
        assertTrue(sign.isFinishing());
        sign = tap(tab(MainActivity.TAB_MINE), "每日签到");
        seen(sign, "本周您已累计签到1天");
        tap(sign, "签到");
        // A second sign-in on the same day is refused with this toast.
        assertEquals("今天已经签到过了", ShadowToast.getTextOfLatestToast());

        CalendarPickerView month = tap(tab(MainActivity.TAB_MINE), "签到记录").findViewById(R.id.sign);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        assertEquals(1, month.getSelectedDates().size());
        // Both dates go through the same yyyy-MM-dd format, so the time of day does not matter.
        assertEquals(day.format(new Date()), day.format(month.getSelectedDates().get(0)));
    }

    @Test
    public void signInInfoWithoutDataKeepsTheScreen() {
        logIn();
        DailyAttendanceActivity sign = (DailyAttendanceActivity) tap(tab(MainActivity.TAB_MINE), "每日签到");
        // Calls the success callback directly with an answer that has a success code but no data,
        // and the week count must stay at 0.
        sign.getSignOnInfoSuccess("{\"code\":0,\"codeDesc\":\"成功\"}");
        seen(sign, "本周您已累计签到0天");
    }

    @Test
    public void chargeCountsOnceItIsPaid() {
        logIn();
        Activity charge = tap(tap(tab(MainActivity.TAB_MINE), "会员专区"), "充值");
        assertFalse(charge.findViewById(R.id.pay).isEnabled());
        type(charge, R.id.input, "300");
        Activity pay = tap(charge, "确认充值");
        // Before payment the balance still reads 100.00. After the order is marked paid it reads
        // 400.00, which is 100 + 300.
        seen(tap(tab(MainActivity.TAB_MINE), "会员专区"), "100.00");

        stub.server.markPaid(pay.getIntent().getStringExtra("order_id"));
        seen(tap(tab(MainActivity.TAB_MINE), "会员专区"), "400.00");
    }

    @Test
    public void billListTakesATapOnItsMonthHeader() {
        logIn();
        Activity bills = tap(tab(MainActivity.TAB_MINE), "会员卡余额");
        // The month's bills are shown only after its header is tapped.
        tap(bills, "2026-11");
        seen(bills, "挂号费");
    }
}
