package com.health.patient.medicationreminder;

import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.health.patient.HealthMemberTestBase;
import com.health.patient.medicationreminder.list.MedicationReminderListActivity;
import com.health.stubserver.StubServerRule;
import com.seldafen.http.HttpRequestListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = HealthMemberTestBase.App.class)
public class MedicationReminderListActivityTest extends HealthMemberTestBase {

    private String save(final String name, final String cycle) {
        String body = call(new Call() {
            @Override
            public void run(HttpRequestListener listener) {
                request.saveMedicationReminder(null, name, "2026-12-01", "08:00,20:00", cycle, "1", listener);
            }
        });
        return body.startsWith("{") ? JSON.parseObject(body).getJSONObject("data").getString("remindId") : body;
    }

    private static int rows(MedicationReminderListActivity activity) {
        PullToRefreshListView pull = (PullToRefreshListView) activity.findViewById(com.health.im.R.id.list_view);
        return ((ListView) pull.getRefreshableView()).getAdapter().getCount();
    }

    @Test
    public void savedRemindersAreListedAndADeletedOneLeaves() {
        String first = save("阿莫西林", "每天");
        save("维生素C", "每周");
        assertEquals("请选择用药周期", save("布洛芬", "每月"));

        MedicationReminderListActivity activity = Robolectric.buildActivity(MedicationReminderListActivity.class).setup().get();
        StubServerRule.awaitResponses();
        assertEquals(2, rows(activity));

        activity.delete(first);
        StubServerRule.awaitResponses();
        assertEquals(1, rows(activity));
    }
}
