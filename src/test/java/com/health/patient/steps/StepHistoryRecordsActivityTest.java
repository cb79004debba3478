package com.health.patient.steps;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.galberex.center.R;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.health.patient.HealthMemberTestBase;
import com.health.patient.steps.records.StepHistoryRecordsActivity;
import com.health.patient.steps.records.StepHistoryRecordsAdapter;
import com.today.steps.records.StepHistoryData;
import com.today.steps.SaveStepRecordsService;
import com.today.steps.TodayStepManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = HealthMemberTestBase.App.class)
public class StepHistoryRecordsActivityTest extends HealthMemberTestBase {

    @Test
    public void savedDayOfStepsIsListedUnderTheHeader() {
        TodayStepManager.addSteps(RuntimeEnvironment.getApplication(), 1200);
        Intent save = new Intent(RuntimeEnvironment.getApplication(), SaveStepRecordsService.class);
        save.putExtra("include_today", true);
        Robolectric.buildService(SaveStepRecordsService.class, save).create().startCommand(0, 1);

        StepHistoryRecordsActivity activity = Robolectric.buildActivity(StepHistoryRecordsActivity.class).setup().get();

        PullToRefreshRecyclerView list = (PullToRefreshRecyclerView) activity.findViewById(R.id.pull_to_refresh_recycler_view);
        RecyclerView recyclerView = list.getRefreshableView();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, recyclerView.getAdapter().getItemCount());
        StepHistoryData day = ((StepHistoryRecordsAdapter) recyclerView.getAdapter()).getItem(0);
        assertEquals("1200", day.getStepCounts());
    }
}
