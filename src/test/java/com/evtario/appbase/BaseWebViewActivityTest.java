package com.evtario.appbase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;

import com.evtario.appbase.view.PageNullOrErrorView;
import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.util.SystemFunction;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The web screen opened with a url and an extend_param: what its WebView loads, and the
 * no-network view when there is no connection.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseWebViewActivityTest.App.class)
public class BaseWebViewActivityTest {

    public static class App extends AppBaseApplication {
        @Override
        public boolean isDoctor() {
            return false;
        }

        @Override
        public boolean isDebugBuild() {
            return true;
        }

        @Override
        public void goToMainActivity(Activity theActivity) {
        }

        @Override
        public void goToMedicalCardRechargeInfo(Context context, String kpl_id) {
        }

        @Override
        protected void onLoginExit(Activity theActivity, boolean supportRestoreApp) {
        }
    }

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("app_shared_preferences", Context.MODE_PRIVATE).edit()
                .putString("current_hospital_guid", "hos-7").commit();
        AppSharedPreferencesHelper.setCurrentUserToken("tk-1");
    }

    private BaseWebViewActivity open(String url) {
        Intent intent = new Intent(context, BaseWebViewActivity.class)
                .putExtra("url", url)
                .putExtra("extend_param", "&card_id=9");
        return Robolectric.buildActivity(BaseWebViewActivity.class, intent).setup().get();
    }

    @Test
    public void loadsTheUrlMergedWithHospitalAppTokenAndExtendParam() {
        String url = SystemFunction.getHost() + "app/html/page.html";
        BaseWebViewActivity activity = open(url);

        WebView webView = (WebView) activity.findViewById(R.id.webView1);
        String appId = String.valueOf(SystemFunction.getAppId());
        assertEquals(url + "?hospitalguid=hos-7&version=4.0&appid=" + appId + "&app=" + appId
                        + "&token=tk-1&card_id=9",
                shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getUserAgentString().endsWith("TaoGu/patient"));
    }

    @Test
    public void showsTheNoNetworkViewWithoutConnectionAndReloadsOnceItIsBack() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);

        BaseWebViewActivity activity = open("https://elsewhere.example/a.html?x=1");

        PageNullOrErrorView statusView = (PageNullOrErrorView) activity.findViewById(R.id.page_status_view);
        assertEquals(View.VISIBLE, statusView.getVisibility());
        assertEquals(context.getString(R.string.appbase_page_status_no_network), statusView.getMessage());
        assertTrue(statusView.isReloadShown());
        assertEquals(View.GONE, activity.findViewById(R.id.content_layout).getVisibility());
        WebView webView = (WebView) activity.findViewById(R.id.webView1);
        assertNull(shadowOf(webView).getLastLoadedUrl());

        shadowOf(manager).setActiveNetworkInfo(connected);
        statusView.findViewById(R.id.appbase_page_status_reload).performClick();

        assertEquals(View.GONE, statusView.getVisibility());
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("https://elsewhere.example/a.html?x=1&hospitalguid=hos-7&"));
        assertTrue(shadowOf(webView).getLastLoadedUrl().endsWith("&card_id=9"));
        assertFalse("no token for a page off the app's hosts", shadowOf(webView).getLastLoadedUrl().contains("token="));
    }
}
