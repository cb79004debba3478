/*
 * Checks what PayResult reads from a payment result string: the status inside resultStatus's
 * braces and total_fee's quoted value inside result.
 */
package com.evtario.patientbase.alipay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class PayResultTest {

    @Test
    public void readsStatusAndTotalFee() {
        PayResult result = new PayResult("resultStatus={9000};memo={};result={partner=\"2088\"&out_trade_no=\"T1\"&total_fee=\"12.50\"&success=\"true\"}");
        assertEquals("9000", result.getResultStatus());
        assertEquals("12.50", result.getTotal_fee());

        // With an empty result block, the status is still read and the fee is null.
        PayResult cancelled = new PayResult("resultStatus={6001};memo={用户取消};result={}");
        assertEquals("6001", cancelled.getResultStatus());
        assertNull(cancelled.getTotal_fee());
    }
}
