package com.health.patient.myask;

import android.os.Looper;

import com.evtario.appbase.bean.AskInfo;
import com.galberex.center.R;
import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.health.patient.HealthMemberTestBase;
import com.health.stubserver.StubServerRule;
import com.peldavan.materialList.view.MaterialListView;
import com.seldafen.http.HttpRequestListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 12, asking the doctors: a question the user sent is listed on "my questions".
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HealthMemberTestBase.App.class)
public class MyAskListActivityTest extends HealthMemberTestBase {

    @Test
    public void sentQuestionIsListed() {
        String body = call(new Call() {
            @Override
            public void run(HttpRequestListener listener) {
                request.addAsk("c1", null, "孩子咳嗽一周了需要做什么检查", listener);
            }
        });
        assertTrue(body, body.contains("askId"));

        MyAskListActivity activity = Robolectric.buildActivity(MyAskListActivity.class).setup().get();
        StubServerRule.awaitResponses();
        shadowOf(Looper.getMainLooper()).idle();

        MaterialListView list = (MaterialListView) ((PullToRefreshMaterialListView) activity.findViewById(R.id.order_list_view)).getRefreshableView();
        assertEquals(2, list.getAdapter().getItemCount()); // the new question first, then the seed's answered one
        AskInfo ask = ((QueryAskProvider) list.getAdapter().getCard(0).getProvider()).getAskInfo();
        assertEquals("孩子咳嗽一周了需要做什么检查", ask.getContent());
        assertEquals("待回复", ask.getStatus());
    }

    @Test
    public void emptyQuestionIsRefused() {
        String body = call(new Call() {
            @Override
            public void run(HttpRequestListener listener) {
                request.addAsk("c1", null, "  ", listener);
            }
        });
        assertEquals("请输入问题内容", body);
    }
}
