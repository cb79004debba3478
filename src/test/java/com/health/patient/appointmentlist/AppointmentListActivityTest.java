package com.health.patient.appointmentlist;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.health.patient.HealthMemberTestBase;
import com.health.stubserver.StubServerRule;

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
public class AppointmentListActivityTest extends HealthMemberTestBase {

    @Test
    public void bookedAppointmentIsListed() {
        AppointmentListActivity activity = Robolectric.buildActivity(AppointmentListActivity.class).setup().get();
        List<String> texts = shown(activity);
        assertTrue(texts.toString(), texts.toString().contains("赵丽"));
    }
}
