package com.health.patient;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.galberex.center.R;
import com.health.patient.main.MainActivity;

import org.junit.Test;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Job: video diagnosis. 视频问诊: a doctor's time, the condition, the order (with the places left at
 * the time chosen); the booked time is listed unpaid under 我的预约, its place is taken, and the
 * same time can't be booked twice.
 */
public class VideoDiagnosisTest extends AppTest {

    /**
     * Books the time whose label shows the places left, enters the condition and confirms; returns
     * the order screen.
     */
    private Activity book(Activity doctors, String place) {
        Activity condition = tap(tap(doctors, place), "下一步");
        type(condition, R.id.input_edit_text, "胸闷两周");
        return tap(condition, "确定");
    }

    @Test
    public void bookedTimeIsListedUnpaidAndNotBookedTwice() {
        logIn();
        // The first booking takes one of the 3 places left at that time.
        tap(book(tap(tab(MainActivity.TAB_SUMMARY), "视频问诊"), "剩余3个"), "去支付");

        Activity doctors = tap(tab(MainActivity.TAB_SUMMARY), "视频问诊");
        // The same time now shows 2 places left; booking it again opens no order screen.
        assertNull("the same time twice is refused", tap(book(doctors, "剩余2个"), "去支付"));
        assertTrue(dialog().contains("您已预约过该时间，请在我的预约中查看"));
        View date = seen(doctors, "01-08");
        // Climbs from the date's label to the nearest clickable ancestor, because the label itself
        // takes no clicks.
        while (!date.isClickable()) {
            date = (View) date.getParent();
        }
        date.performClick();
        seen(book(doctors, "剩余1个"), "剩余1个");
        assertTrue(row(tap(doctors, "我的预约"), "待支付").contains("01-07 周一 上午"));
    }

    @Test
    public void swipedDiseasePageKeepsItsCategory() {
        logIn();
        Activity condition = tap(tap(tap(tab(MainActivity.TAB_SUMMARY), "视频问诊"), "剩余3个"), "下一步");
        Activity diseases = tap(condition, "既往病史");
        ((ViewPager) diseases.findViewById(R.id.disease_info_view_pager)).setCurrentItem(1);
        idle();
        seen(condition, "既往病史");
    }
}
