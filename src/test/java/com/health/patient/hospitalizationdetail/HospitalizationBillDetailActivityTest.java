package com.health.patient.hospitalizationdetail;

import android.content.Intent;
import android.widget.LinearLayout;

import com.galberex.center.R;
import com.health.patient.HealthMemberTestBase;
import com.health.stubserver.StubServerRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/**
 * One item of an inpatient's bill in detail, and an item that is not the user's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HealthMemberTestBase.App.class)
public class HospitalizationBillDetailActivityTest extends HealthMemberTestBase {

    private HospitalizationBillDetailActivity open(String billId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HospitalizationBillDetailActivity.class)
                .putExtra("bill_id", billId);
        HospitalizationBillDetailActivity activity = Robolectric.buildActivity(HospitalizationBillDetailActivity.class,
                intent).setup().get();
        StubServerRule.awaitResponses();
        return activity;
    }

    @Test
    public void itemShowsItsLines() {
        assertEquals(4, ((LinearLayout) open("i2").findViewById(R.id.detail_paybills)).getChildCount());
    }

    @Test
    public void unknownItemIsRefused() {
        assertEquals(0, ((LinearLayout) open("i-none").findViewById(R.id.detail_paybills)).getChildCount());
        assertEquals("费用明细不存在", ShadowToast.getTextOfLatestToast());
    }
}
