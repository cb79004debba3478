/*
 * End-to-end Robolectric tests of the inpatient assistant screens, driven through AppTest's
 * helpers (logIn, tab, tap, type, seen, row, back, next) and its stub server. They look up a stay
 * by inpatient number and check its bills. They open the stay's info page through a scan whose
 * text is preset in shared preferences and drive that page's web view links that show and close a
 * loading dialog. They also pay a deposit, which counts once the stub server marks the order paid.
 */
package com.health.patient;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galberex.center.R;
import com.health.patient.main.MainActivity;
import com.mining.app.zxing.MipcaActivityCaptureActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job: inpatients. 住院助手 → 住院账单查询 by inpatient number: the stay's bills, a bill's lines; a
 * scanned inpatient number opens 住院信息, whose 预交金 shows the stay's deposit;
 * 补缴押金查询 → 缴纳押金: a paid deposit adds to the stay's deposit and its records.
 */
public class InpatientsTest extends AppTest {

    @Test
    public void stayIsFoundByItsNumberAndShowsItsBills() {
        logIn();
        Activity query = tap(tap(tab(MainActivity.TAB_SUMMARY), "住院助手"), "住院账单查询");
        type(query, R.id.hospital_number_value, "Z9999");
        // An unknown number opens no new screen, so tap returns null and only a toast explains
        // why.
        assertNull(tap(query, "查询"));
        assertEquals("未查询到住院记录", ShadowToast.getTextOfLatestToast());

        type(query, R.id.hospital_number_value, "Z1001");
        Activity bills = tap(query, "查询");
        seen(bills, "2000.00");
        // The bill row must show quantity 2 and amount 45.50 in one text, spacing included.
        assertTrue(row(bills, "静脉输液").contains("数量：2  金额：45.50"));
        seen(tap(bills, "床位费"), "60.00");
    }

    private Activity scannedStay() {
        // Preset before logging in so that the scan screen, opened and closed below, hands on
        // Z1001.
        RuntimeEnvironment.getApplication().getSharedPreferences(MipcaActivityCaptureActivity.PREFS, 0).edit()
                .putString(MipcaActivityCaptureActivity.KEY_SCAN_TEXT, "Z1001").apply();
        logIn();
        Activity home = tab(MainActivity.TAB_SUMMARY);
        back(home, tap(home, "扫一扫"));
        // The screen started from the scan result is the stay's info page.
        return next();
    }

    @Test
    public void scannedStayShowsItsDeposit() {
        Activity info = scannedStay();
        tap(info, "预交金");
        // The deposit before any payment. The payment test below expects 2214.50, which is this
        // value plus 500.
        seen(info, "1714.50");
    }

    @Test
    public void reportPageClosesTheLoadingItShowed() {
        WebView report = scannedStay().findViewById(R.id.webView_hospital_info);
        WebViewClient client = shadowOf(report).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(report, "taogu://logic?{\"handler\":\"showLoading\"}"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(client.shouldOverrideUrlLoading(report, "taogu://logic?{\"handler\":\"closeLoading\"}"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void paidDepositRaisesTheStaysDeposit() {
        logIn();
        Activity query = tap(tap(tab(MainActivity.TAB_SUMMARY), "住院助手"), "补缴押金查询");
        type(query, "请输入住院号", "Z1001");
        Activity amount = tap(tap(query, "查询"), "缴纳押金");
        type(amount, "请输入缴纳金额（元）", "500");
        // The payment screen carries the order id in its intent, and marking that order paid on
        // the stub server is what makes the deposit count.
        stub.server.markPaid(tap(amount, "去支付").getIntent().getStringExtra("order_id"));

        // The query is opened again from the home tab so the deposit is read after the payment.
        query = tap(tap(tab(MainActivity.TAB_SUMMARY), "住院助手"), "补缴押金查询");
        type(query, "请输入住院号", "Z1001");
        Activity deposit = tap(query, "查询");
        // The total shown, 2500.00, is 500 above the 2000.00 that the bills page shows before any
        // payment.
        seen(deposit, "2500.00");
        seen(deposit, "2214.50");
        seen(tap(deposit, "缴费记录"), "500.00");
    }
}
