package com.health.patient.membership.bill;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galberex.center.R;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.health.patient.HealthMemberTestBase;
import com.health.stubserver.StubServerRule;
import com.seldafen.http.HttpRequestListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(application = HealthMemberTestBase.App.class)
public class MembershipBillFragmentTest extends HealthMemberTestBase {

    public static class Host extends FragmentActivity implements MembershipBillFragment.Callback {
        BillSummary summary;

        @Override
        public void refreshBillSummary(BillSummary billSummary) {
            summary = billSummary;
        }
    }

    private JSONObject order(final String cardId, final String type) {
        return JSON.parseObject(call(new Call() {
            @Override
            public void run(HttpRequestListener listener) {
                request.createMembershipOrder("300", cardId, type, listener);
            }
        })).getJSONObject("data");
    }

    private Host showRecharges() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, MembershipBillFragment.newInstance("1", "c1")).commitNow();
        StubServerRule.awaitResponses();
        return host;
    }

    private static int rows(Host host) {
        PullToRefreshRecyclerView list = (PullToRefreshRecyclerView) host.findViewById(R.id.pull_to_refresh_recycler_view);
        return ((RecyclerView) list.getRefreshableView()).getAdapter().getItemCount();
    }

    @Test
    public void paidChargeAddsToBalanceAndRechargeBills() {
        String unpaid = order("c1", "1").getJSONObject("orderInfo").getString("order_id");
        Host before = showRecharges();
        assertEquals("100.00", before.summary.getCardMoney());
        assertEquals(3, rows(before));

        stub.server.markPaid(unpaid);
        Host after = showRecharges();
        assertEquals("400.00", after.summary.getCardMoney());
        assertEquals("400.00", after.summary.getTotalRecharge());
        // this month's header and charge, the older month's header and charge, the closing prompt
        assertEquals(5, rows(after));
    }

    @Test
    public void cardMustJoinBeforeItCanBeCharged() {
        JSONObject refused = order("c2", "1");
        assertEquals(1, refused.getIntValue("orderStatus"));
        assertEquals("请先开通会员", refused.getString("statusMsg"));
        assertNull(refused.get("orderInfo"));
        assertEquals(0, order("c2", "2").getIntValue("orderStatus"));
    }
}
