package com.health.patient;

import android.app.Activity;

import com.galberex.center.R;
import com.health.patient.main.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job: network hospital. A doctor's 在线问诊 service takes a case; the case is an unpaid order under
 * 互联网医院预约, newest first, that can be cancelled.
 */
public class NetworkHospitalTest extends AppTest {

    @Test
    public void submittedCaseIsAnUnpaidOrderThatCanBeCancelled() {
        logIn();
        // The doctor is tapped on the home tab itself.
        Activity submit = tap(tap(tab(MainActivity.TAB_SUMMARY), "王明"), "在线问诊");
        // 提交 stays off until a case is typed.
        assertFalse("no case described yet", seen(submit, "提交").isEnabled());
        type(submit, R.id.ask_content, "胸闷两周，活动后加重");
        tap(submit, "提交");
        // Submitting opens payment; leaving it unpaid makes the order listed as 待付款.
        seen(next(), "支付宝");

        // The list is reopened so it holds the newly submitted order.
        Activity order = tap(tap(tab(MainActivity.TAB_SUMMARY), "互联网医院预约"), "网络门诊");
        seen(order, "待付款");
        seen(order, "胸闷两周，活动后加重");
        tap(order, "取消订单");
        tapDialog("确定");
        // Under 全部 the newest order now reads 已取消.
        assertTrue(row(tap(tab(MainActivity.TAB_SUMMARY), "互联网医院预约"), "网络门诊").contains("已取消"));
    }
}
