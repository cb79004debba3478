package com.health.patient.mydrugorder.v2.detail;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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
 * A drug order in detail: its rows, and the pay bar only while the order is unpaid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HealthMemberTestBase.App.class)
public class DrugOrderDetailsV2ActivityTest extends HealthMemberTestBase {

    private DrugOrderDetailsV2Activity open(String orderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrugOrderDetailsV2Activity.class)
                .putExtra("orderId", orderId);
        DrugOrderDetailsV2Activity activity = Robolectric.buildActivity(DrugOrderDetailsV2Activity.class, intent)
                .setup().get();
        StubServerRule.awaitResponses();
        return activity;
    }

    @Test
    public void unpaidOrderShowsItsDrugsCostsAndPayBar() {
        DrugOrderDetailsV2Activity activity = open("do1");
        RecyclerView rows = (RecyclerView) activity.findViewById(R.id.drug_order_details_recycler_view);
        // 4 basic lines, 2 drugs, 2 costs, the total, 3 dividing lines and the bottom space
        assertEquals(13, rows.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_btn_layout).getVisibility());
    }

    @Test
    public void paidOrderHasNoPayBar() {
        stub.server.markPaid("o6");
        DrugOrderDetailsV2Activity activity = open("do1");
        assertEquals(View.GONE, activity.findViewById(R.id.bottom_btn_layout).getVisibility());
    }
}
