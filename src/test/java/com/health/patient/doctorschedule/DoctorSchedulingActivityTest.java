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

    private static List<String> texts(View view, List<String> texts) {
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
            if (view instanceof android.widget.AdapterView && ((android.widget.AdapterView<?>) view).getAdapter() != null) {
                android.widget.Adapter adapter = ((android.widget.AdapterView<?>) view).getAdapter();
                for (int i = 0; i < adapter.getCount(); i++) {
                    texts(adapter.getView(i, null, (ViewGroup) view), texts);
                }
            } else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts(((ViewGroup) view).getChildAt(i), texts);
                }
            }
        }
        return texts;
    }

    private static List<String> shown(Activity activity) {
        StubServerRule.awaitResponses();
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2560, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 2560);
        List<String> shown = texts(activity.getWindow().getDecorView(), new ArrayList<String>());
        System.out.println("[" + activity.getClass().getSimpleName() + "] " + shown);
        return shown;
    }

    @Test
    public void doctorsSameDaySchedulesAreShownAndNoDoctorClosesTheScreen() {
        DoctorInfo doctor = new DoctorInfo();
        doctor.setDoctor_guid("d1");
        doctor.setDoctor_name("王明");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoctorSchedulingActivity.class);
        intent.putExtra("doctor_info", (android.os.Parcelable) doctor);
        intent.putExtra("from_type", DoctorSchedulingFragment.TYPE_CURRENT_APPOINTMENT);
        DoctorSchedulingActivity activity = Robolectric.buildActivity(DoctorSchedulingActivity.class, intent).setup().get();
        String texts = shown(activity).toString();
        assertTrue(texts, texts.contains("王明"));
        assertTrue(texts, texts.contains("2027-01-04"));

        assertTrue(Robolectric.buildActivity(DoctorSchedulingActivity.class).setup().get().isFinishing());
    }
}
