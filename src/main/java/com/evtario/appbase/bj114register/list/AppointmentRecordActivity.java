/*
 * Shows the records web page for a given type and catches the page's detail-event links, so they
 * are handled natively instead of loaded.
 */
package com.evtario.appbase.bj114register.list;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.BaseWebViewActivity;
import com.evtario.appbase.webview.BaseConstantDef;
import com.evtario.appbase.webview.WebLinkManager;
import com.peachvalley.utils.JSonUtils;

/**
 * The Beijing 114 registration records page; the type picks the records shown. A record the page
 * opens (its BJRegisterDetail action) goes to the native detail screen.
 */
public class AppointmentRecordActivity extends BaseWebViewActivity {

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, AppointmentRecordActivity.class);
        intent.putExtra("url", WebLinkManager.getBJ114AppointmentRecordsUrl());
        intent.putExtra("target_url_type", type);
        context.startActivity(intent);
    }

    @Override
    protected boolean parseShouldOverrideUrlLoading(WebView view, String url, Uri uri) {
        // Only links starting with the business prefix are inspected; their query string is read
        // as a JSON object, and when its handler names the detail event the params go to the
        // detail handler and true tells the web view the link is handled. Anything else, including
        // a query that yields no object, returns false.
        if (url.startsWith(BaseConstantDef.URL_HOST_STARTWITH_BUSSINESS)) {
            JSONObject jsonObject = JSonUtils.parseObjectWithoutException(uri.getQuery());
            if (jsonObject != null
                    && isBj114RegisterDetailEvent(jsonObject.getString(BaseConstantDef.URL_QUERY_KEY_HANDLER))) {
                handleBj114RegisterDetailEvent(jsonObject.getString(BaseConstantDef.URL_QUERY_PARAMS));
                return true;
            }
        }
        return false;
    }
}
