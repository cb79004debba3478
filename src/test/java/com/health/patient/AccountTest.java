package com.health.patient;

import android.app.Activity;

import com.health.patient.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job: account. The mine tab's login row: a wrong password is refused, the right one logs in. */
public class AccountTest extends AppTest {

    @Test
    public void loginRefusesAWrongPasswordAndFillsTheMineHeader() {
        Activity mine = tab(MainActivity.TAB_MINE);
        Activity login = tap(mine, "点击登录");
        logIn(login, "abc");
        // The toast's text is the check; the refused login leaves this screen open for the second
        // attempt.
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());

        logIn(login, "abc123");
        assertTrue(login.isFinishing());
        // The mine screen opened before logging in is read again, so it must refresh itself after
        // login.
        seen(mine, "张三");
        seen(mine, "卡号：00001001");
    }
}
