package com.health.patient.medicationreminder;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.galberex.center.R;
import com.health.patient.HealthMemberTestBase;
import com.health.patient.medicationreminder.detail.MedicationReminderActivity;
import com.health.patient.medicationreminder.list.MedicationReminderListActivity;
import com.health.stubserver.StubServerRule;
import com.seldafen.http.HttpRequestListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
    public void editedReminderIsSavedUnderItsNewName() {
        String id = save("阿莫西林", "每天");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MedicationReminderActivity.class);
        intent.putExtra("id", id);
        MedicationReminderActivity activity = Robolectric.buildActivity(MedicationReminderActivity.class, intent).setup().get();
        StubServerRule.awaitResponses();
        EditText name = (EditText) activity.findViewById(R.id.medication_reminder_medication_name);
        assertEquals("阿莫西林", name.getText().toString());

        name.setText("头孢克肟");
        activity.findViewById(R.id.save).performClick();
        StubServerRule.awaitResponses();
        assertTrue(activity.isFinishing());
        String list = call(new Call() {
            @Override
            public void run(HttpRequestListener listener) {
                request.getMedicationReminderList(1, 20, listener);
            }
        });
        assertEquals("头孢克肟", JSON.parseObject(list).getJSONObject("data").getJSONArray("array")
                .getJSONObject(0).getString("name"));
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
