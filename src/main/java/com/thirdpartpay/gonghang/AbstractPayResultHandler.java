package com.thirdpartpay.gonghang;

import android.app.Activity;
import android.os.Bundle;

import com.thirdpartpay.ThirdPartPayClient;

/**
 * The screen the ICBC payment app returns to. Stands in for the ICBC payment service, which this
 * device does not have: whatever the return intent holds, the payment is reported as not paid.
 */
public abstract class AbstractPayResultHandler extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every registered pay listener across the app hears the failure before this screen
        // closes. No layout is ever shown.
        ThirdPartPayClient.notifyPayResult(false);
        finish();
    }
}
