package com.health.patient;

import android.app.Activity;

import com.health.patient.main.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/**
 * Job: outpatient payment. 在线缴费 → 待支付 → a channel: the channel's cancel leaves the payment
 * unpaid; once the hospital has it paid, the payment offers its voucher.
 */
public class PaymentTest extends AppTest {

    @Test
    public void cancelledChannelLeavesItUnpaidAndAPaidOneShowsItsVoucher() {
        logIn();
        Activity payments = tap(tab(MainActivity.TAB_SUMMARY), "在线缴费");
        seen(payments, "检验费");
        Activity payment = tap(payments, "待支付");
        // Tapping 待支付 starts the channel choice, which next() opens.
        Activity channels = next();
        tap(channels, "支付宝");
        // Two results come back in turn: the channel chosen, then the channel's own answer.
        back(payment, channels);
        back(payment, next()); // the channel's stand-in answers cancelled
        assertTrue(dialog().contains("支付是否已完成？"));
        tapDialog("取消");
        // Answering 取消 to "支付是否已完成？" closes the payment screen.
        assertTrue(payment.isFinishing());
        seen(tap(tab(MainActivity.TAB_SUMMARY), "在线缴费"), "待支付");

        // The same payment, now paid by the hospital's record, offers its voucher.
        stub.server.markPaid("o2");
        Activity voucher = tap(tap(tab(MainActivity.TAB_SUMMARY), "在线缴费"), "查看缴费凭证");
        // The voucher shows the order id and its amount.
        seen(voucher, "o2");
        seen(voucher, "25.00");
    }
}
