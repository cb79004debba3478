// Stands in for the Ping++ SDK's PaymentActivity (billing, not rebuilt): it takes the charge and
// answers at once with pay_result "cancel" (user_cancelled). Only a test's own call to
// setNextResultForTest makes one answer differ.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentActivity extends Activity {

    static final String EXTRA_CHARGE = "com.pingplusplus.android.PaymentActivity.CHARGE";
    private static String sNextResult;
    private static String sNextErrorMsg;

    /** Test hook: the next payment answers this pay_result and error_msg once. */
    public static synchronized void setNextResultForTest(String payResult, String errorMsg) {
        sNextResult = payResult;
        sNextErrorMsg = errorMsg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String result;
        String errorMsg;
        synchronized (PaymentActivity.class) {
            // Unlike the Ping++ SDK, which runs the charge's payment channel, this answers at once
            // without showing any payment.
            result = sNextResult == null ? "cancel" : sNextResult;
            errorMsg = sNextResult == null ? "user_cancelled" : (sNextErrorMsg == null ? "" : sNextErrorMsg);
            sNextResult = null;
            sNextErrorMsg = null;
        }
        Intent data = new Intent();
        data.putExtra("pay_result", result);
        data.putExtra("error_msg", errorMsg);
        data.putExtra("extra_msg", getIntent().hasExtra(EXTRA_CHARGE) ? "" : "no charge");
        setResult(RESULT_OK, data);
        finish();
    }
}
