package com.health.patient;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtario.appbase.AppBaseApplication;
import com.health.im.AppSharedPreferencesHelper;
import com.health.stubserver.StubServerRule;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

import org.junit.Before;
import org.junit.Rule;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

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

    /** The texts a screen shows (list rows included), once the server has answered. */
    protected static List<String> texts(View view, List<String> texts) {
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
            if (view instanceof android.widget.AdapterView && ((android.widget.AdapterView<?>) view).getAdapter() != null) {
                android.widget.Adapter adapter = ((android.widget.AdapterView<?>) view).getAdapter();
                for (int i = 0; i < adapter.getCount(); i++) {
                    texts(adapter.getView(i, null, (ViewGroup) view), texts);
                }
            } else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts(((ViewGroup) view).getChildAt(i), texts);
                }
            }
        }
        return texts;
    }

    protected static List<String> shown(Activity activity) {
        StubServerRule.awaitResponses();
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2560, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 2560);
        List<String> shown = texts(activity.getWindow().getDecorView(), new ArrayList<String>());
        System.out.println("[" + activity.getClass().getSimpleName() + "] " + shown);
        return shown;
    }
}
