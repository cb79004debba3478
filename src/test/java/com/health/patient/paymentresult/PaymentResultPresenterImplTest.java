package com.health.patient.paymentresult;

import com.health.patient.HealthMemberTestBase;
import com.health.patient.paymentresult.m.PaymentSuccess;
import com.health.patient.paymentresult.p.PaymentResultPresenterImpl;
import com.health.stubserver.StubServerRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * The result screen believes the server, not the channel: an order the channel reports paid
 * stays unpaid until the payment is confirmed (markPaid).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HealthMemberTestBase.App.class)
public class PaymentResultPresenterImplTest extends HealthMemberTestBase {

    private final PaymentSuccess[] result = new PaymentSuccess[1];

    private PaymentSuccess resultOf(String orderId) {
        result[0] = null;
        new PaymentResultPresenterImpl(new PaymentResultContract.PaymentResultView() {
            @Override
            public void showProgress() {
            }

            @Override
            public void hideProgress() {
            }

            @Override
            public void getPaymentResultSuccess(PaymentSuccess paymentSuccess) {
                result[0] = paymentSuccess;
            }

            @Override
            public void getPaymentResultFailure(String error) {
            }
        }, RuntimeEnvironment.getApplication()).getPaymentResultV2(orderId, "registration", "1", "25.00", "1");
        StubServerRule.awaitResponses();
        return result[0];
    }

    @Test
    public void unconfirmedPaymentIsNotPaidUntilConfirmed() {
        PaymentSuccess before = resultOf("o2");
        assertEquals("1", before.getResult_flag());
        assertNull(before.getNewVersion());

        stub.server.markPaid("o2");
        PaymentSuccess after = resultOf("o2");
        assertNotNull(after.getNewVersion());
        assertEquals("0", after.getNewVersion().getResult_flag());
    }
}
