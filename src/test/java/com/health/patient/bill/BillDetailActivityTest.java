package com.health.patient.bill;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galberex.center.R;
import com.health.patient.HealthMemberTestBase;
import com.health.stubserver.StubServerRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/**
 * A bill in detail: its amount and one row per item.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HealthMemberTestBase.App.class)
public class BillDetailActivityTest extends HealthMemberTestBase {

    @Test
    public void billShowsAmountAndItems() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BillDetailActivity.class)
                .putExtra("bill_id", "b3");
        BillDetailActivity activity = Robolectric.buildActivity(BillDetailActivity.class, intent).setup().get();
        StubServerRule.awaitResponses();
        assertEquals("25.00", ((TextView) activity.findViewById(R.id.amount)).getText().toString());
        assertEquals(2, ((LinearLayout) activity.findViewById(R.id.detail_ll_extend)).getChildCount());
    }
}
