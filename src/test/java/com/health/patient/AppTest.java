package com.health.patient;

import android.app.Activity;
import android.app.Dialog;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TextView;

import com.health.patient.main.MainActivity;
import com.health.patient.main.MainActivityV2;
import com.health.stubserver.StubServerRule;

import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as a user does, under its own PatientApplication against the stand-in server: the
 * main screen's tabs, taps on what a screen shows, typing into its fields, and what it shows on
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Tests reach the server through stub.server, to mark orders paid or to read a verification
     * code.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * JUnit makes a new instance per test, so this is null at each start and the first tab() opens
     * the main screen; later calls switch tabs on the same host.
     */
    protected Activity main;

    /** Opens a tab of the main screen (started as the splash starts it) and returns its screen. */
    protected Activity tab(String tag) {
        if (main == null) {
            main = open(new Intent(RuntimeEnvironment.getApplication(),
                    MainActivityV2.getMainClass(RuntimeEnvironment.getApplication())));
        }
        TabHost host = ((TabActivity) main).getTabHost();
        host.setCurrentTabByTag(tag);
        // Each call builds a new activity from the tab's intent, so it fetches its data again;
        // tests reopen a tab to see a change the server made.
        return open(shadowOf(shadowOf(host).getSpecByTag(tag)).getContentAsIntent());
    }

    /** Logs the seed's first patient (张三, cards c1 and c2) in on the screen that "点击登录" opens. */
    protected void logIn() {
        // The account is always 13800000001; only the password varies between callers.
        logIn(tap(tab(MainActivity.TAB_MINE), "点击登录"), "abc123");
    }

    /** Types the account and password on the login screen and taps 登录; returns the screen it opens. */
    protected Activity logIn(Activity login, String password) {
        type(login, "请输入手机号", "13800000001");
        type(login, "请输入密码", password);
        return tap(login, "登录");
    }

    @SuppressWarnings("unchecked")
    protected static Activity open(Intent intent) {
        try {
            // setup() takes the activity through create, start and resume before the server's
            // answers are awaited.
            Activity activity = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(
                    intent.getComponent().getClassName()), intent).setup().get();
            idle();
            // Printing each opened screen's texts leaves a trace of the path when an assertion
            // fails.
            System.out.println("[" + activity.getClass().getSimpleName() + "] " + texts(activity.getWindow().getDecorView()));
            return activity;
        } catch (ClassNotFoundException e) {
            // A screen class that cannot be loaded fails the test as an assertion.
            throw new AssertionError(e);
        }
    }

    /** Waits for the server's answers and lays the screens out. */
    protected static void idle() {
        // Answers are awaited first, so the main-thread callbacks they post run in the same idle.
        StubServerRule.awaitResponses();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
    }

    /**
     * Taps the view that shows this text (its clickable parent, or its list row) and opens the
     * screen the tap started; null where it started none.
     */
    protected static Activity tap(Activity activity, String text) {
        return press(seen(activity, text));
    }

    /** Taps the view that shows this text inside a row (of a list that shows it several times). */
    protected static Activity tap(View row, String text) {
        View view = find(row, text, TextView.class, true);
        assertNotNull("'" + text + "' not on screen in " + texts(row), view);
        return press(view);
    }

    /** Taps the view that shows this text in the dialog on screen; returns the screen it opened. */
    protected static Activity tapDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = find(dialog.getWindow().getDecorView(), text, TextView.class, false);
        assertNotNull("'" + text + "' not in the dialog " + dialog(), view);
        return press(view);
    }

    /** Taps the item that shows this text in the popup menu on screen. */
    protected static void tapPopup(String text) {
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View view = find(popup, text, TextView.class, false);
        assertNotNull("'" + text + "' not in the popup " + texts(popup), view);
        press(view);
    }

    private static Activity press(View view) {
        // Intents left queued by earlier screens would otherwise be what next() opens below.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // only the screen this tap starts is opened
        }
        // Walks up to the first ancestor with a click listener; a disabled one stops the walk
        // unclicked, so no enclosing view gets the tap instead.
        for (View v = view; ; v = (View) v.getParent()) {
            if (v.hasOnClickListeners()) {
                if (v.isEnabled()) {
                    v.performClick();
                }
                break;
            }
            // A row of an AdapterView has no listener of its own, so the tap goes to the list as
            // an item click.
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                break;
            }
            // This check also keeps the cast to View on the next round from failing at the
            // window's root.
            if (!(v.getParent() instanceof View)) {
                view.performClick();
                break;
            }
        }
        idle();
        // Only the first intent queued by this tap is opened; callers open any further ones with
        // next().
        return next();
    }

    /** Opens the next screen started (by a tap or by a screen itself); null where none was. */
    protected static Activity next() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : open(next);
    }

    /** Hands a screen's result back to the screen that started it, as closing it does. */
    protected static void back(Activity parent, Activity child) {
        // A child that has not finished would hand back no result, so that is asserted first.
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** Types into the field whose hint is this text. */
    protected static void type(Activity activity, String hint, String input) {
        // Matches the hint, not the text, so a field can be found while it is empty.
        EditText field = find(activity.getWindow().getDecorView(), hint, EditText.class, false);
        assertNotNull("no field '" + hint + "' on " + activity.getClass().getSimpleName(), field);
        field.setText(input);
    }

    /** Types into the field with this id (where its hint is not unique). */
    protected static void type(Activity activity, int id, String input) {
        ((TextView) activity.findViewById(id)).setText(input);
    }

    /**
     * The view showing this text, asserted on screen with a height; the screen's list is scrolled
     * down to it as a user does.
     */
    protected static View seen(Activity activity, String text) {
        View decor = activity.getWindow().getDecorView();
        View view = null;
        // At most 10 rounds of half a list height each, about five screens, before giving up.
        for (int i = 0; i < 10 && view == null; i++) {
            frame(decor);
            view = find(decor, text, TextView.class, true);
            if (view == null && !scrollDown(decor)) {
                break;
            }
        }
        if (view == null) {
            // Found only off screen, the view then fails the height check below with a clearer
            // message than "not on".
            view = find(decor, text, TextView.class, false);
        }
        assertNotNull("'" + text + "' not on " + activity.getClass().getSimpleName() + " " + texts(decor), view);
        assertTrue("'" + text + "' has no height on screen", view.getHeight() > 0 && view.getGlobalVisibleRect(new Rect()));
        return view;
    }

    /** Asserts that no view on screen shows this text, the screen's list scrolled to its end. */
    protected static void notSeen(Activity activity, String text) {
        View decor = activity.getWindow().getDecorView();
        do {
            frame(decor);
            // Checked before every scroll, so the first screen and each scrolled position are all
            // searched.
            assertNull("'" + text + "' still on " + activity.getClass().getSimpleName(), find(decor, text, TextView.class, true));
        } while (scrollDown(decor));
    }

    private static void frame(View decor) {
        idle();
        // Drawing lets scrolls (a pager's page change) finish, as a frame on a device does.
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        idle();
    }

    /** Scrolls the first list on screen that can go further down; false where none can. */
    private static boolean scrollDown(View view) {
        // Hidden or off-screen subtrees are skipped, so a list on another page is never scrolled.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return false;
        }
        // Only downward scrolls count; a list already at its end lets the search continue into its
        // siblings.
        if ((view instanceof RecyclerView || view instanceof AbsListView || view instanceof ScrollView)
                && view.canScrollVertically(1)) {
            if (view instanceof AbsListView) {
                ((AbsListView) view).scrollListBy(view.getHeight() / 2);
            } else {
                // Half a height keeps an overlap: a 1000 px list moves 500 px, so a row cut at the
                // bottom shows whole next time.
                view.scrollBy(0, view.getHeight() / 2);
            }
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (scrollDown(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The texts of the list row that shows this text, the row on screen with a height. */
    protected static List<String> row(Activity activity, String text) {
        return texts(rowView(activity, text));
    }

    /** The list row that shows this text, on screen with a height. */
    protected static View rowView(Activity activity, String text) {
        View row = seen(activity, text);
        // The text must be inside an AbsListView or RecyclerView row; the row is the child
        // directly under the list.
        while (!(row.getParent() instanceof AbsListView || row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        assertTrue(row.getHeight() > 0);
        return row;
    }

    /** The texts of the dialog on screen. */
    protected static List<String> dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no dialog on screen", dialog != null && dialog.isShowing());
        return texts(dialog.getWindow().getDecorView());
    }

    /** The texts a view shows (its visible descendants). */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Visibility only, not position: rows scrolled off screen still count, in depth-first
        // order, empty texts left out.
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return texts;
    }

    private static <T extends View> T find(View view, String text, Class<T> type, boolean onScreen) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The appended newline makes the match take a whole text or its first line: "25.00\n元"
        // matches "25.00", "25.001" does not.
        String shown = type.isInstance(view) ? String.valueOf(view instanceof EditText
                ? ((EditText) view).getHint() : ((TextView) view).getText()) + "\n" : "";
        if (shown.startsWith(text + "\n")
                && (!onScreen || view.getGlobalVisibleRect(new Rect()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), text, type, onScreen);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
