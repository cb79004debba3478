package com.health.patient.signhistory;

import com.galberex.center.R;
import com.health.patient.HealthMemberTestBase;
import com.health.patient.signhistory.v.activity.SignDateActivity;
import com.health.stubserver.StubServerRule;
import com.seldafen.http.HttpRequestListener;
import com.squareup.timessquare.CalendarPickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = HealthMemberTestBase.App.class)
public class SignDateActivityTest extends HealthMemberTestBase {

    @Test
    public void todaysSignInShowsInTheMonthAndCountsOnce() {
        call(new Call() {
            @Override
            public void run(HttpRequestListener listener) {
                request.signOn(listener);
            }
        });
        String again = call(new Call() {
            @Override
            public void run(HttpRequestListener listener) {
                request.signOn(listener);
            }
        });
        assertEquals("今天已经签到过了", again);

        SignDateActivity activity = Robolectric.buildActivity(SignDateActivity.class).setup().get();
        StubServerRule.awaitResponses();

        CalendarPickerView calendar = (CalendarPickerView) activity.findViewById(R.id.sign);
        assertEquals(1, calendar.getSelectedDates().size());
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        assertEquals(day.format(new Date()), day.format(calendar.getSelectedDates().get(0)));
    }
}
