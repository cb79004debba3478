package com.seldafen.scratch;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.health.im.SplashActivity;
import com.seldafen.activity.TabLayoutAndViewPagerActivity;
import com.seldafen.app.BaseApplication;
import com.seldafen.widget.MyDialogFactory;
import com.seldafen.widget.SheetDialog;
import com.seldafen.widget.SystemTitle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = ScratchSeldafenTest.App.class)
public class ScratchSeldafenTest {
    public static class App extends BaseApplication {
        public boolean isDoctor() { return false; }
        public boolean isDebugBuild() { return false; }
        public void goToMainActivity(Activity a) { }
        public void goToMedicalCardRechargeInfo(Context c, String k) { }
    }

    public static class Tabs extends TabLayoutAndViewPagerActivity {
        protected void init() { decodeSystemTitle("标签页", backClickListener); }
        public int getFragmentCount() { return 2; }
        public Fragment getFragment(int p) { return new Fragment(); }
        public String getFragmentTitle(int p) { return "t" + p; }
        protected int selectedTabIndicatorColor() { return Color.BLUE; }
        protected int textColorStateListRes() { return com.galberex.center.R.color.appointment_tab_layout_text_color; }
    }

    public static class Splash extends SplashActivity {
        static int guide, finish;
        protected int getLayoutResId() { return com.galberex.center.R.layout.loading; }
        protected void startGuideViewActivity() { guide++; }
        protected void onSplashFinish() { finish++; }
    }

    @Test
    public void tabs() {
        Tabs a = Robolectric.buildActivity(Tabs.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SystemTitle t = (SystemTitle) a.findViewById(com.seldafen.R.id.system_title);
        assertEquals("标签页", t.getTitle());
        Dialog d = MyDialogFactory.getDialogFactory().showCommonDialog(a, "内容", "取消", "确定", null, null);
        assertTrue(d.isShowing());
        new SheetDialog(a, null).showSheet(Arrays.asList("a", "b"));
        a.showLoadingView();
        a.dismissLoadingView();
    }

    @Test
    public void splash() {
        Robolectric.buildActivity(Splash.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals(1, Splash.guide);
        Robolectric.buildActivity(Splash.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals(1, Splash.guide);
        assertEquals(1, Splash.finish);
    }
}
