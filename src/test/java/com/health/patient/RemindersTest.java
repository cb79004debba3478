package com.health.patient;

import android.app.Activity;

import com.galberex.center.R;
import com.health.patient.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job: medication reminders. 用药提醒 → 新建: a reminder needs its drug's name; once saved it is listed, until deleted. */
public class RemindersTest extends AppTest {

    @Test
    public void savedReminderIsListedUntilDeleted() {
        logIn();
        Activity reminder = tap(tap(tab(MainActivity.TAB_SUMMARY), "用药提醒"), "新建");
        tap(reminder, "保存");
        // Saving without a drug name is refused with a toast, and the screen stays open.
        assertEquals("药品名称不能为空", ShadowToast.getTextOfLatestToast());

        type(reminder, R.id.medication_reminder_medication_name, "阿莫西林");
        // Each dialog below is confirmed as it opens; the list check expects 08:00 from that time.
        tap(reminder, "请选择开始时间");
        tapDialog("确定");
        tap(reminder, "添加用药时间");
        tapDialog("确定");
        tap(reminder, "请选择用药周期");
        tapDialog("每天");
        tap(reminder, "保存");
        assertTrue(reminder.isFinishing());

        Activity list = tap(tab(MainActivity.TAB_SUMMARY), "用药提醒");
        assertTrue(row(list, "阿莫西林").containsAll(Arrays.asList("每天", "08:00")));

        // A long press offers 删除, which takes the reminder off the list.
        rowView(list, "阿莫西林").performLongClick();
        idle();
        tapPopup("删除");
        // Only the list's current texts are read, with no scrolling.
        assertFalse(texts(list.getWindow().getDecorView()).contains("阿莫西林"));
    }
}
