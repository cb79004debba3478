package com.health.patient;

import android.app.Activity;

import com.health.patient.main.MainActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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

        stub.server.markPaid("o6");
        List<String> paid = texts(tap(orders, "阿莫西林胶囊 × 1盒").getWindow().getDecorView());
        assertFalse(paid.toString(), paid.contains("待支付") || paid.contains("去支付"));
    }
}
