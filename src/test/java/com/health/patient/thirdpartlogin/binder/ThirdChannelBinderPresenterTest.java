/*
 * Runs the third-party binding presenter's mobile check against the stub server and records each
 * view callback in calls as a short string, with its message appended for errors and failures.
 * Each test first has the server send a bind_mobile code, then calls checkMobile with a channel
 * id, mobile and code. It then asserts the first outcome recorded.
 */
package com.health.patient.thirdpartlogin.binder;

import com.evtario.patientbase.bean.PatientAccount;
import com.health.stubserver.StubServerRule;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ThirdChannelBinderPresenterTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * JUnit makes a new instance for each test, so the list starts empty each time and
     * calls.get(0) is that test's own first outcome.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * Progress calls are left unrecorded so the list holds only outcomes.
     */
    private final ThirdChannelBinderContract.View view = new ThirdChannelBinderContract.View() {
        @Override
        public void showProgress() {
        }

        @Override
        public void hideProgress() {
        }

        @Override
        public void setHttpException(String error) {
            calls.add("error:" + error);
        }

        @Override
        public void onCheckMobileSuccess(PatientAccount result) {
            calls.add("success");
        }

        @Override
        public void onCheckMobileShouldSetPassword() {
            calls.add("set_password");
        }

        @Override
        public void onCheckMobileHadBinder() {
            calls.add("had_binder");
        }

        @Override
        public void onCheckMobileFailure(String error) {
            calls.add("failure:" + error);
        }
    };

    private String sendCode(String mobile) {
        new EvtarioHttpRequestUtil(RuntimeEnvironment.getApplication()).sendVerificationCode(mobile, "bind_mobile",
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                    }

                    @Override
                    public boolean onFailure(int errorNo, String strMsg) {
                        return true;
                    }
                });
        // The request answers later; waiting here lets the server hold the code before it is read
        // back.
        StubServerRule.awaitResponses();
        return stub.server.verificationCode(mobile);
    }

    private void checkMobile(String thirdId, String mobile, String code) {
        new Presenter(view, RuntimeEnvironment.getApplication()).checkMobile("wx", thirdId, mobile, code);
        // Waits so the presenter's callbacks have added to calls before the test reads it.
        StubServerRule.awaitResponses();
    }

    @Test
    public void unregisteredMobileGoesOnToSetAPassword() {
        checkMobile("wx-new", "13900000009", sendCode("13900000009"));
        assertEquals("set_password", calls.get(0));
    }

    @Test
    public void accountAlreadyBoundToTheChannelIsRefusedASecondBinding() {
        // A different channel id on a mobile the stub server already binds gets had_binder, not
        // success.
        checkMobile("wx-other", "13800000001", sendCode("13800000001"));
        assertEquals("had_binder", calls.get(0));
    }

    @Test
    public void wrongCodeIsReportedAndBindsNothing() {
        // A real code is still sent, so the mismatched 000000x is the only cause of the failure.
        sendCode("13800000002");
        checkMobile("wx-u2", "13800000002", "000000x");
        assertEquals("failure:验证码错误", calls.get(0));
    }
}
