package com.health.patient;

import android.app.Activity;
import android.content.Context;

import com.evtario.appbase.AppBaseApplication;
import com.health.im.AppSharedPreferencesHelper;
import com.health.stubserver.StubServerRule;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

import org.junit.Before;
import org.junit.Rule;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the stand-in server and logs in its first patient (uid u1, cards c1 and c2) before each
 * test of the sign-in, health, reminder, steps, vaccine and membership screens.
 */
public abstract class HealthMemberTestBase {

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

    protected EvtarioHttpRequestUtil request;

    @Before
    public void logIn() {
        request = new EvtarioHttpRequestUtil(RuntimeEnvironment.getApplication());
        String body = call(new Call() {
            @Override
            public void run(HttpRequestListener listener) {
                request.login("13800000001", "abc123", "PATIENT", listener);
            }
        });
        AppSharedPreferencesHelper.setCurrentUid("u1");
        AppSharedPreferencesHelper.setCurrentUserToken(EvtarioHttpRequestUtil.parseDataObject(body).getString("token"));
    }

    protected interface Call {
        void run(HttpRequestListener listener);
    }

    /** Makes the call and returns the answer's envelope, or the failure's message. */
    protected static String call(Call call) {
        final String[] body = new String[1];
        call.run(new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                body[0] = result;
            }

            @Override
            public boolean onFailure(int errorNo, String strMsg) {
                body[0] = strMsg;
                return true;
            }
        });
        StubServerRule.awaitResponses();
        return body[0];
    }
}
