package com.health.patient.dongdali;

import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.galberex.center.R;
import com.health.patient.HealthMemberTestBase;
import com.health.patient.dongdali.detail.record.VaccineCountRecord;
import com.health.patient.dongdali.detail.record.VaccineRecordFragment;
import com.health.stubserver.StubServerRule;
import com.seldafen.http.HttpRequestListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = HealthMemberTestBase.App.class)
public class VaccineRecordFragmentTest extends HealthMemberTestBase {

    @Test
    public void dosesWhoseAgeHasPassedShowAsGiven() {
        Calendar born = Calendar.getInstance();
        born.add(Calendar.MONTH, -3);
        final String birthday = String.valueOf(born.getTimeInMillis() / 1000);
        call(new Call() {
            @Override
            public void run(HttpRequestListener listener) {
                request.saveVaccineBabyInfo("小明", "1", birthday, "0", listener);
            }
        });

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VaccineRecordFragment fragment = new VaccineRecordFragment();
        fragment.setVaccineId("v1");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        StubServerRule.awaitResponses();

        ListView list = (ListView) fragment.getView().findViewById(R.id.listView);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals(1, ((VaccineCountRecord) list.getAdapter().getItem(0)).getState());
        assertEquals(1, ((VaccineCountRecord) list.getAdapter().getItem(1)).getState());
        assertEquals(0, ((VaccineCountRecord) list.getAdapter().getItem(2)).getState());
        assertEquals("6月龄", ((VaccineCountRecord) list.getAdapter().getItem(2)).getDate());
    }
}
