package com.health.patient.registrationpeople;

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
public class RegistrationPeopleActivityTest extends HealthMemberTestBase {

    @Test
    public void visitingPeopleOfTheAccountAreShown() {
        RegistrationPeopleActivity activity = Robolectric.buildActivity(RegistrationPeopleActivity.class).setup().get();
        List<String> texts = shown(activity);
        assertTrue(texts.contains("张三"));
        assertTrue(texts.contains("张小三"));
        assertFalse(texts.contains("李四"));
    }
}
