package com.health.patient.myhostital;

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
public class HostpitalListActivityTest extends HealthMemberTestBase {

    @Test
    public void followedHospitalIsListed() {
        HostpitalListActivity activity = Robolectric.buildActivity(HostpitalListActivity.class).setup().get();
        List<String> texts = shown(activity);
        assertTrue(texts.toString(), texts.contains("市人民医院"));
    }
}
