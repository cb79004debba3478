package com.health.patient.doctorschedule;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.health.patient.HealthMemberTestBase;
import com.health.stubserver.StubServerRule;
import com.evtario.patientbase.bean.DoctorInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = HealthMemberTestBase.App.class)
public class DoctorSchedulingActivityTest extends HealthMemberTestBase {

    @Test
    public void doctorsSameDaySchedulesAreShownAndNoDoctorClosesTheScreen() {
        DoctorInfo doctor = new DoctorInfo();
        doctor.setDoctor_guid("d1");
        doctor.setDoctor_name("王明");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoctorSchedulingActivity.class);
        intent.putExtra("doctor_info", (android.os.Parcelable) doctor);
        // 5: opened from a department's doctors for same-day registration (4 is booking later days)
        intent.putExtra("from_type", 5);
        DoctorSchedulingActivity activity = Robolectric.buildActivity(DoctorSchedulingActivity.class, intent).setup().get();
        String texts = shown(activity).toString();
        assertTrue(texts, texts.contains("王明"));
        assertTrue(texts, texts.contains("2027-01-04"));

        assertTrue(Robolectric.buildActivity(DoctorSchedulingActivity.class).setup().get().isFinishing());
    }
}
