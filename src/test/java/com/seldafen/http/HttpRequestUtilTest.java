package com.seldafen.http;

import com.health.stubserver.StubServerRule;
import com.peachvalley.http.EvtarioHttpRequestUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestUtilTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    private EvtarioHttpRequestUtil http;

    private static final class Result extends HttpRequestListener {
        String body;
        int code;
        String message;

        @Override
        public void onSuccess(String result) {
            body = result;
        }

        @Override
        public boolean onFailure(int errorNo, String strMsg) {
            code = errorNo;
            message = strMsg;
            return true;
        }
    }

    @Before
    public void setUp() {
        http = new EvtarioHttpRequestUtil(RuntimeEnvironment.getApplication());
    }

    @Test
    public void voucherOfLoggedInUserStaysUnpaidUntilPaid() {
        Result login = new Result();
        http.login("13800000001", "abc123", "1", login);
        StubServerRule.awaitResponses();
        String token = EvtarioHttpRequestUtil.parseDataObject(login.body).getString("token");

        Result voucher = new Result();
        http.getPaymentVoucher(null, null, null, null, "1", "o2", token, voucher);
        StubServerRule.awaitResponses();
        assertEquals("0", EvtarioHttpRequestUtil.parseDataObject(voucher.body).getString("pay_status"));

        assertTrue(stub.server.markPaid("o2"));
        Result again = new Result();
        http.getPaymentVoucher(null, null, null, null, "1", "o2", token, again);
        StubServerRule.awaitResponses();
        assertNull(again.body);
        assertEquals(1008, again.code);
    }

    @Test
    public void wrongPasswordReachesOnFailure() {
        Result login = new Result();
        http.login("13800000001", "wrong", "1", login);
        StubServerRule.awaitResponses();
        assertNull(login.body);
        assertEquals(1002, login.code);
        assertEquals("账号或密码错误", login.message);
    }
}
