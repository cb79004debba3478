package com.health.patient.util;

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
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The result screen after paying: the server's answer for a paid and an unpaid order. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HealthMemberTestBase.App.class)
public class UnifiedResultActivityTest extends HealthMemberTestBase {

    private List<String> result(String orderId) {
        UnifiedResultActivity.start(Robolectric.buildActivity(android.app.Activity.class).setup().get(), orderId, "0", "0", "8.00");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        UnifiedResultActivity activity = Robolectric.buildActivity(UnifiedResultActivity.class, intent).setup().get();
        StubServerRule.awaitResponses();
        List<String> shown = texts(activity.getWindow().getDecorView(), new ArrayList<String>());
        System.out.println("[UnifiedResultActivity " + orderId + "] " + shown);
        return shown;
    }

    @Test
    public void paidOrderShowsSuccessAndUnpaidOneTheFailure() {
        assertTrue(result("o1").contains("挂号费 支付成功"));
        List<String> unpaid = result("o2");
        assertTrue(unpaid.contains("支付未完成"));
        assertFalse(unpaid.contains("门诊缴费-血常规 支付成功"));
    }
}
