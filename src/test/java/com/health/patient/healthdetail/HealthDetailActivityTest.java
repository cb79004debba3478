package com.health.patient.healthdetail;

import android.content.Intent;

import com.health.patient.HealthMemberTestBase;
import com.health.patient.healthdetail.v.HealthDetailActivity;
import com.health.stubserver.StubServerRule;
import com.peldavan.materialList.view.MaterialListView;
import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = HealthMemberTestBase.App.class)
public class HealthDetailActivityTest extends HealthMemberTestBase {

    private HealthDetailActivity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HealthDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", "1");
        HealthDetailActivity activity = Robolectric.buildActivity(HealthDetailActivity.class, intent).setup().get();
        StubServerRule.awaitResponses();
        return activity;
    }

    private static int cards(HealthDetailActivity activity) {
        PullToRefreshMaterialListView list = (PullToRefreshMaterialListView) activity.findViewById(
                com.health.im.R.id.pull_to_refresh_material_list_view);
        return ((MaterialListView) list.getRefreshableView()).getAdapter().getItemCount();
    }

    @Test
    public void visitRecordShowsPatientAndVisitCards() {
        assertEquals(2, cards(open("hr1")));
    }

    @Test
    public void unknownRecordIsRefused() {
        assertEquals(0, cards(open("hr-none")));
        assertEquals("记录不存在", ShadowToast.getTextOfLatestToast());
    }
}
