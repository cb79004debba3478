package com.health.patient;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.galberex.center.R;
import com.health.patient.main.MainActivity;
import com.health.patient.main.MainActivityV2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start in its host: the application, the splash, the guide on the first start and
 * the main screen, whose tabs show their content under the title bar. Prints what each screen shows.
 */
public class StartAppTest extends AppTest {

    @Test
    public void splashGuideThenMainScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof PatientApplication);

        Activity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // Advances the paused main looper by 2 s so that work the splash posted within that time
        // runs before its finishing is checked; a shorter wait can leave the splash open.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue("the splash ends", splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuideViewActivity.class.getName(), next.getComponent().getClassName());

        Activity guide = open(next);
        ViewPager pager = guide.findViewById(R.id.guidePages);
        // Jumps straight to the last guide page with no scroll animation to wait for, because 立即体验
        // is tapped there.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        main = tap(guide, "立即体验");
        assertTrue(guide.isFinishing());
        // The expected class is whatever MainActivityV2.getMainClass picks for this context, not a
        // fixed activity.
        assertEquals(MainActivityV2.getMainClass(guide), main.getClass());

        Activity home = tab(MainActivity.TAB_SUMMARY);
        seen(home, "市人民医院");
        seen(home, "预约挂号");
        // The banner card inserted at the top of the laid-out list is scrolled to.
        View banner = home.findViewById(R.id.banner);
        assertTrue(banner != null && banner.getGlobalVisibleRect(new Rect()));
        // The mine tab's list sits under its title bar.
        assertTrue(row(tab(MainActivity.TAB_MINE), "个人信息").contains("个人信息"));

        // Started again, the same version goes straight from the splash to the main screen.
        splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // The same 2 s wait as on the first start, because the second splash also only moves on
        // once the looper has run.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Checked by class name because the started activity is only known as an Intent.
        assertEquals(MainActivityV2.getMainClass(splash).getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
