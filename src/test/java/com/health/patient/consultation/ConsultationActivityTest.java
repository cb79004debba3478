package com.health.patient.consultation;

import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.health.patient.HealthMemberTestBase;
import com.health.patient.consultation.model.ConsultationProvider;
import com.health.patient.consultation.view.ConsultationActivity;
import com.health.stubserver.StubServerRule;
import com.peldavan.materialList.view.MaterialListView;
import com.seldafen.http.HttpRequestListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/**
 * Job 12, consultation: the doctors taking consultations are listed; a doctor without telephone
 * places left is refused before booking.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HealthMemberTestBase.App.class)
public class ConsultationActivityTest extends HealthMemberTestBase {

    @Test
    public void doctorsAreListed() {
        ConsultationActivity activity = Robolectric.buildActivity(ConsultationActivity.class).setup().get();
        StubServerRule.awaitResponses();

        MaterialListView list = (MaterialListView) ((PullToRefreshMaterialListView)
                activity.findViewById(com.health.im.R.id.pull_to_refresh_material_list_view)).getRefreshableView();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("王明", ((ConsultationProvider) list.getAdapter().getCard(0).getProvider()).getDoctor().getDoctor_name());
    }

    @Test
    public void doctorWithoutPlacesHasNoNumberSource() {
        String body = call(new Call() {
            @Override
            public void run(HttpRequestListener listener) {
                request.getNumberSource("1", "d2", listener);
            }
        });
        assertEquals(0, com.peachvalley.http.EvtarioHttpRequestUtil.parseDataObject(body).getIntValue("sourceFlag"));
    }
}
