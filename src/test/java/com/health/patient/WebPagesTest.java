/*
 * Robolectric tests of the notice list under 综合服务 and the web page a notice opens. They check that
 * the loaded URL carries the hospital parameters and the current user's token. They check that a
 * setNative link from the page sets the title. They also check that with no active network the
 * page loads nothing until 重新加载 is tapped once the network is back.
 */
package com.health.patient;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;

import com.galberex.center.R;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: web pages. 综合服务 → 公告资讯 lists the hospital's notices; a notice opens as a web page. */
public class WebPagesTest extends AppTest {

    private Activity notices() {
        Activity notices = tap(tap(tab(MainActivity.TAB_SUMMARY), "综合服务"), "公告资讯");
        assertTrue(row(notices, "关于调整门诊时间的通知").contains("2026-11-01"));
        return notices;
    }

    /**
     * Ends with token=, so the logged-in test appends the user's token, and the logged-out reload
     * test expects nothing after it.
     */
    private static final String PAGE = "https://app.healthportal.example/app/html/article/n1.html"
            + "?hospitalguid=60b32249-515d-4d51-af1b-789df48be16a&version=4.0&appid=66&app=66&token=";

    @Test
    public void noticeOpensItsPageForTheHospitalAndTheUser() {
        logIn();
        Activity page = tap(notices(), "关于调整门诊时间的通知");
        String token = AppSharedPreferencesHelper.getCurrentUserToken();
        // A non-empty token makes the URL check below tell a logged-in load from a logged-out one.
        assertFalse(token.isEmpty());
        assertEquals(PAGE + token, shadowOf((WebView) page.findViewById(R.id.webView1)).getLastLoadedUrl());
    }

    @Test
    public void pageSetsTheTitleItAsksFor() {
        Activity page = tap(notices(), "关于调整门诊时间的通知");
        WebView web = page.findViewById(R.id.webView1);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "taogu://functional?{\"handler\":\"setNative\",\"params\":\"{\\\"title\\\":\\\"门诊须知\\\"}\"}"));
        seen(page, "门诊须知");
    }

    @Test
    public void withoutNetworkThePageWaitsForReload() {
        Activity notices = notices();
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the same network can be restored before reloading.
        NetworkInfo connected = manager.getActiveNetworkInfo();
        // A null active network is what the page is expected to treat as offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        Activity page = tap(notices, "关于调整门诊时间的通知");
        WebView web = page.findViewById(R.id.webView1);
        // While offline, no URL may have been loaded at all.
        assertNull(shadowOf(web).getLastLoadedUrl());
        seen(page, page.getString(R.string.appbase_page_status_no_network));

        shadowOf(manager).setActiveNetworkInfo(connected);
        tap(page, "重新加载");
        // This test never logs in, so the token part stays empty.
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
    }
}
