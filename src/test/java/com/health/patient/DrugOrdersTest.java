/*
 * Checks the drug orders under the mine tab against the stub server, using AppTest's helpers. The
 * first test reads an unpaid order's row and its detail page. It then has the server mark the
 * order paid and reopens the row to see the payment prompts gone. The second test starts the
 * search result screen with a patient's name and mobile, rotates it, and counts its fragments.
 */
package com.health.patient;

import android.app.Activity;
import android.content.Intent;

import com.health.patient.main.MainActivity;
import com.health.patient.mydrugorder.v2.search.SearchDrugOrdersModel;
import com.health.patient.mydrugorder.v2.search.SearchDrugOrdersResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: drug orders. The mine tab's 药品订单 lists the orders; an order shows its drugs, and 支付 while unpaid. */
public class DrugOrdersTest extends AppTest {

    @Test
    public void unpaidOrderOffersPaymentUntilPaid() {
        logIn();
        Activity orders = tap(tab(MainActivity.TAB_MINE), "药品订单");
        assertTrue(row(orders, "阿莫西林胶囊 × 1盒").containsAll(Arrays.asList("36.50", "待支付")));
        Activity order = tap(orders, "阿莫西林胶囊 × 1盒");
        seen(order, "黄河五路 100 号");
        seen(order, "去支付");

        // Payment happens on the server alone here, so the row is tapped anew and a fresh detail
        // page is read rather than the one already open.
        stub.server.markPaid("o6");
        List<String> paid = texts(tap(orders, "阿莫西林胶囊 × 1盒").getWindow().getDecorView());
        assertFalse(paid.toString(), paid.contains("待支付") || paid.contains("去支付"));
    }

    @Test
    public void searchResultShowsOneListAfterTurningTheScreen() {
        SearchDrugOrdersModel found = new SearchDrugOrdersModel();
        found.setPatientName("张三");
        found.setMobile("13800000001");
        SearchDrugOrdersResultActivity.start(tab(MainActivity.TAB_MINE), found);
        // Under Robolectric, start() only records the intent, so it is taken back here and the
        // screen is built from it, keeping the search extras.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<SearchDrugOrdersResultActivity> result =
                Robolectric.buildActivity(SearchDrugOrdersResultActivity.class, intent).setup();
        idle();
        result.recreate();
        idle();
        // Rebuilding the screen must not leave a second fragment beside the one restored from
        // saved state.
        assertEquals(1, result.get().getSupportFragmentManager().getFragments().size());
    }
}
