package com.health.patient;

import android.app.Activity;

import com.galberex.center.R;
import com.health.patient.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job: inpatients. 住院助手 → 住院账单查询 by inpatient number: the stay's bills, a bill's lines. */
public class InpatientsTest extends AppTest {

    @Test
    public void stayIsFoundByItsNumberAndShowsItsBills() {
        logIn();
        Activity query = tap(tap(tab(MainActivity.TAB_SUMMARY), "住院助手"), "住院账单查询");
        type(query, R.id.hospital_number_value, "Z9999");
        assertNull(tap(query, "查询"));
        assertEquals("未查询到住院记录", ShadowToast.getTextOfLatestToast());

        type(query, R.id.hospital_number_value, "Z1001");
        Activity bills = tap(query, "查询");
        seen(bills, "2000.00");
        assertTrue(row(bills, "静脉输液").contains("数量：2  金额：45.50"));
        seen(tap(bills, "床位费"), "60.00");
    }
}
