package com.health.patient.sendcardmsg;

import android.content.Intent;
import android.widget.EditText;

import com.health.patient.HealthMemberTestBase;
import com.health.patient.appointmentdetail.PaymentSuccessActivity;
import com.health.stubserver.StubServerRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Paying an order from the visiting card with the code sent to its phone: a right code alone does
 * not pay; the success screen opens only once the hospital has confirmed the deduction.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HealthMemberTestBase.App.class)
public class VerifyPayMsgInfoActivityTest extends HealthMemberTestBase {

    @Test
    public void successOnlyForAConfirmedOrder() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerifyPayMsgInfoActivity.class)
                .putExtra("cashier:card_id", "c1").putExtra("cashier:payment_id", "o3").putExtra("cashier:type", "1");
        VerifyPayMsgInfoActivity activity = Robolectric.buildActivity(VerifyPayMsgInfoActivity.class, intent).setup().get();
        StubServerRule.awaitResponses();
        EditText code = (EditText) activity.findViewById(com.seldafen.R.id.pincode);

        code.setText(stub.server.verificationCode("card:c1"));
        activity.createAppointment(null);
        StubServerRule.awaitResponses();
        assertNull(shadowOf(activity).getNextStartedActivity());

        stub.server.markPaid("o3");
        activity.doAuthorise(null);
        StubServerRule.awaitResponses();
        code.setText(stub.server.verificationCode("card:c1"));
        activity.createAppointment(null);
        StubServerRule.awaitResponses();
        assertEquals(PaymentSuccessActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
