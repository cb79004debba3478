package com.health.patient.verifyidentity.v;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.evtario.appbase.AppBaseApplication;
import com.galberex.center.R;
import com.health.im.AppSharedPreferencesHelper;
import com.health.stubserver.StubServerRule;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = VerifyIdentityActivityTest.App.class)
public class VerifyIdentityActivityTest {

    public static class App extends AppBaseApplication {
        @Override
        public boolean isDoctor() {
            return false;
        }

        @Override
        public boolean isDebugBuild() {
            return true;
        }

        @Override
        public void goToMainActivity(Activity theActivity) {
        }

        @Override
        public void goToMedicalCardRechargeInfo(Context context, String kpl_id) {
        }

        @Override
        protected void onLoginExit(Activity theActivity, boolean supportRestoreApp) {
        }
    }

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Before
    public void logIn() {
        final String[] body = new String[1];
        new EvtarioHttpRequestUtil(RuntimeEnvironment.getApplication()).login("13800000001", "abc123", "PATIENT",
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        body[0] = result;
                    }

                    @Override
                    public boolean onFailure(int errorNo, String strMsg) {
                        return true;
                    }
                });
        StubServerRule.awaitResponses();
        AppSharedPreferencesHelper.setCurrentUserToken(EvtarioHttpRequestUtil.parseDataObject(body[0]).getString("token"));
    }

    private VerifyIdentityActivity verify(String personId, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerifyIdentityActivity.class);
        intent.putExtra("person_id", personId);
        ActivityController<VerifyIdentityActivity> controller = Robolectric.buildActivity(VerifyIdentityActivity.class, intent).setup();
        VerifyIdentityActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.name)).setText(name);
        activity.findViewById(R.id.check).performClick();
        StubServerRule.awaitResponses();
        return activity;
    }

    @Test
    public void nameOfTheVisitingPersonConfirmsIdentity() {
        VerifyIdentityActivity activity = verify("c1", "张三");
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void nameNotOnTheAccountIsRefused() {
        VerifyIdentityActivity activity = verify("c1", "王五");
        assertFalse(activity.isFinishing());
        assertEquals("未找到该姓名的就诊人", ShadowToast.getTextOfLatestToast());
    }
}
