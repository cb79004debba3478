package com.health.patient;

import android.app.Activity;

import com.health.patient.main.MainActivity;
import com.pingplusplus.android.PaymentActivity;

import org.junit.Test;

/**
 * Job: results. A payment ends on the result screen: unfinished while the hospital has not
 * confirmed it (a card deduction), successful once the channel has paid and confirmed it.
 */
public class ResultsTest extends AppTest {

    /**
     * Leaves the payment screen open with the chosen channel's screen queued for next().
     */
    private Activity pay(Activity payments, String channel) {
        Activity payment = tap(payments, "待支付");
        Activity channels = next();
        tap(channels, channel);
        back(payment, channels);
        return payment;
    }

    @Test
    public void resultFollowsTheHospitalsConfirmation() {
        logIn();
        Activity payments = tap(tab(MainActivity.TAB_SUMMARY), "在线缴费");
        Activity payment = pay(payments, "就诊卡支付");
        Activity code = next();
        // The code the server sent for card c1 is typed in.
        type(code, com.seldafen.R.id.pincode, stub.server.verificationCode("card:c1"));
        tap(code, "确认支付");
        back(payment, code);
        // A card deduction the hospital has not confirmed ends as unfinished.
        seen(next(), "订单尚未支付成功，请重新支付");

        // Set before the channel screen opens, so it answers success.
        PaymentActivity.setNextResultForTest("success", null);
        payment = pay(payments, "支付宝");
        Activity channel = next();
        // Marked before back(), so the payment's check after the channel finds the order paid.
        stub.server.markPaid("o2"); // the channel has taken the payment and confirms it to the hospital
        back(payment, channel);
        seen(next(), "门诊缴费-血常规 支付成功");
    }
}
