package com.health.patient.videodiagnosis;

import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.health.patient.HealthMemberTestBase;
import com.health.patient.videodiagnosis.appointment.order.VDAppointmentListActivity;
import com.health.stubserver.StubServerRule;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.peachvalley.http.VideoDiagnosisApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.Charset;

import cz.msebera.android.httpclient.Header;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job 13, video diagnosis: a booked appointment is listed, unpaid; cancelling gives its place back;
 * booking the same time twice is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HealthMemberTestBase.App.class)
public class VDAppointmentTest extends HealthMemberTestBase {

    private JSONObject data;

    private AsyncHttpResponseHandler handler() {
        return new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] body) {
                data = JSONObject.parseObject(new String(body, Charset.forName("UTF-8"))).getJSONObject("data");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
                data = null;
            }
        };
    }

    private JSONObject submit(VideoDiagnosisApi api) {
        api.getAppointmentInfo("d1", "", handler());
        StubServerRule.awaitResponses();
        String personId = data.getJSONObject("treatPeopleInfo").getString("person_id");
        api.submitAppointment("d1", "vs2", personId, handler());
        StubServerRule.awaitResponses();
        return data;
    }

    @Test
    public void bookedAppointmentIsListedAndCancelled() {
        VideoDiagnosisApi api = new VideoDiagnosisApi(RuntimeEnvironment.getApplication());
        JSONObject result = submit(api);
        assertTrue(result.getBooleanValue("success"));
        String orderId = result.getJSONObject("paymentInfo").getString("order_id");

        VDAppointmentListActivity list = Robolectric.buildActivity(VDAppointmentListActivity.class).setup().get();
        StubServerRule.awaitResponses();
        RecyclerView recyclerView = ((PullToRefreshRecyclerView) list.findViewById(com.galberex.center.R.id.pull_to_refresh_recycler_view)).getRefreshableView();
        assertEquals(1, recyclerView.getAdapter().getItemCount());

        api.getAppointmentDetail(orderId, handler());
        StubServerRule.awaitResponses();
        assertEquals("待支付", data.getString("paymentStatusDes"));

        api.cancelAppointment(orderId, handler());
        StubServerRule.awaitResponses();
        assertEquals(3, data.getIntValue("status"));

        assertTrue("the place given back can be booked again", submit(api).getBooleanValue("success"));
        JSONObject repeated = submit(api);
        assertFalse(repeated.getBooleanValue("success"));
        assertEquals(3, repeated.getIntValue("errorType"));
    }
}
