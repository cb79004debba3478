/*
 * Opens the registration-detail web page for one order, passing the page address and the order id
 * in separate intent extras.
 */
package com.evtario.appbase.bj114register.detail;

import android.content.Context;
import android.content.Intent;

import com.evtario.appbase.BaseWebViewActivity;
import com.evtario.appbase.webview.WebLinkManager;

/**
 * The detail page of one Beijing 114 registration order.
 */
public class AppointmentRecordDetailActivity extends BaseWebViewActivity {

    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, AppointmentRecordDetailActivity.class);
        intent.putExtra("url", WebLinkManager.getBJ114AppointmentDetailUrl());
        // The id is joined as text after &orderId=, with no encoding, so a null id becomes
        // &orderId=null.
        intent.putExtra("extend_param", "&orderId=" + orderId);
        context.startActivity(intent);
    }
}
