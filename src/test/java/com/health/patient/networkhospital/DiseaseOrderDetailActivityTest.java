package com.health.patient.networkhospital;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.health.patient.HealthMemberTestBase;
import com.health.patient.networkhospital.detail.DiseaseOrderDetailActivity;
import com.health.stubserver.StubServerRule;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 14, network hospital: a submitted case is an unpaid order whose detail offers paying and
 * cancelling; once cancelled it is listed under no state but "all".
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HealthMemberTestBase.App.class)
public class DiseaseOrderDetailActivityTest extends HealthMemberTestBase {

    @Test
    public void submittedOrderShowsUnpaidAndCancels() {
        String body = call(new Call() {
            @Override
            public void run(HttpRequestListener listener) {
                request.submitNetHospitalOrder("d1", "胸闷两周，活动后加重", JSON.toJSONString(Collections.emptyList()),
                        "c1", "", listener);
            }
        });
        final String orderId = EvtarioHttpRequestUtil.parseDataObject(body).getString("orderId");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiseaseOrderDetailActivity.class);
        intent.putExtra("order_id", orderId);
        DiseaseOrderDetailActivity activity = Robolectric.buildActivity(DiseaseOrderDetailActivity.class, intent).setup().get();
        StubServerRule.awaitResponses();
        assertEquals("待付款", ((TextView) activity.findViewById(com.galberex.center.R.id.status)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(com.health.im.R.id.pay_btn).getVisibility());

        call(new Call() {
            @Override
            public void run(HttpRequestListener listener) {
                request.cancelNetHospitalOrder(orderId, listener);
            }
        });
        String unpaid = call(new Call() {
            @Override
            public void run(HttpRequestListener listener) {
                request.getNetHospitalOrders("0", 1, 20, listener);
            }
        });
        assertTrue(unpaid, !unpaid.contains(orderId));
        String all = call(new Call() {
            @Override
            public void run(HttpRequestListener listener) {
                request.getNetHospitalOrders("-1", 1, 20, listener);
            }
        });
        assertTrue(all.contains("已取消"));
    }
}
