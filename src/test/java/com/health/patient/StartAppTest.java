package com.health.patient;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.galberex.center.R;
import com.health.patient.main.MainActivity;
import com.health.patient.main.MainActivityV2;
import com.health.stubserver.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start in its host: the application, the splash, the guide on the first start and
 * the main screen, against the stand-in server. Prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void splashGuideThenMainScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof PatientApplication);

        Activity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        show(splash);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue("the splash ends", splash.isFinishing());

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(GuideViewActivity.class.getName(), next.getComponent().getClassName());
        GuideViewActivity guide = Robolectric.buildActivity(GuideViewActivity.class, next).setup().get();
        show(guide);

        android.support.v4.view.ViewPager pager = guide.findViewById(R.id.guidePages);
        System.out.println("  guide pages: " + pager.getAdapter().getCount());
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        shadowOf(getMainLooper()).idle();
        View start = findByText(guide.getWindow().getDecorView(), "立即体验");
        assertNotNull("the last guide page offers the start button", start);
        start.performClick();
        assertTrue(guide.isFinishing());

        next = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivityV2.getMainClass(guide).getName(), next.getComponent().getClassName());
        Activity main = Robolectric.buildActivity(MainActivityV2.class, next).setup().get();
        // The host keeps a TabActivity's tabs as specs and starts no tab screen: the test opens the
        // current one (the home page) itself.
        TabHost tabHost = ((TabActivity) main).getTabHost();
        List<String> labels = new ArrayList<>();
        for (String tag : new String[]{MainActivity.TAB_SUMMARY, MainActivity.TAB_MESSAGE, MainActivity.TAB_MINE}) {
            labels.add(shadowOf(shadowOf(tabHost).getSpecByTag(tag)).getIndicatorLabel());
        }
        System.out.println("[" + main.getClass().getSimpleName() + "] tabs: " + labels);
        assertFalse(main.isFinishing());
        assertEquals(main.getString(R.string.main_tab_summary), labels.get(0));
        assertEquals(MainActivity.TAB_SUMMARY, tabHost.getCurrentTabTag());

        Intent homeIntent = shadowOf(shadowOf(tabHost).getCurrentTabSpec()).getContentAsIntent();
        Activity home = Robolectric.buildActivity(activityClass(homeIntent), homeIntent).setup().get();
        StubServerRule.awaitResponses();
        List<String> texts = show(home);
        assertFalse(home.isFinishing());
        assertFalse("the home page shows its content", texts.isEmpty());

        // Started again, the same version goes straight from the splash to the main screen.
        splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivityV2.getMainClass(splash).getName(), next.getComponent().getClassName());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static List<String> show(Activity activity) {
        shadowOf(getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("[" + activity.getClass().getSimpleName() + "] " + activity.getTitle() + ": " + texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    private static View findByText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findByText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
