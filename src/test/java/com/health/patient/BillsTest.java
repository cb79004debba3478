package com.health.patient;

import android.app.Activity;

import com.health.patient.main.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** Job: bills. The home page's 我的账单 lists the card's bills by month; a bill shows its items. */
public class BillsTest extends AppTest {

    @Test
    public void billsAreListedAndABillShowsItsItems() {
        logIn();
        Activity bills = tap(tab(MainActivity.TAB_SUMMARY), "我的账单");
        // The amount must be in the same list row as the bill's name, not elsewhere on the screen.
        assertTrue(row(bills, "门诊缴费-血常规").contains("25.00"));

        Activity bill = tap(bills, "门诊缴费-血常规");
        seen(bill, "25.00");
        // Each item line shows its unit price and quantity with its own unit.
        seen(bill, "单价：20.00 数量：1项");
        seen(bill, "单价：5.00 数量：1次");
    }
}
