/*
 * Robolectric tests of DatabaseUtils.updateAccount against the account and my_info tables. One
 * test feeds a tokenless login result and an error answer, then checks that neither a token nor a
 * profile row was stored and that queryColum gives null for a name that is not a column. The other
 * test stores a card number and an address first, then checks that a later login writes the new
 * name while keeping both of them.
 */
package com.evtario.patientbase.db;

import android.content.ContentValues;
import android.content.Context;

import com.evtario.patientbase.bean.PatientAccount;
import com.evtario.patientbase.bean.PatientInfoModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/**
 * A login answer without a token (or a refusal) stores no account: the screens stay logged out.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseUtilsTest {

    private Context context;

    @Before
    public void setUp() {
        // Each test gets Robolectric's application context, which opens the databases.
        context = RuntimeEnvironment.getApplication();
    }

    private static PatientAccount account(String uid, String token, String name) {
        PatientAccount account = new PatientAccount();
        account.setUser_guid(uid);
        account.setToken(token);
        account.setName(name);
        return account;
    }

    @Test
    public void resultWithoutTokenStoresNothing() {
        assertFalse(DatabaseUtils.updateAccount(context, PatientAccount.createLoginResult(account("u-3", null, "张三"))));
        // An error answer carrying code 1001 and no account must also return false.
        assertFalse(DatabaseUtils.updateAccount(context, "{\"code\":1001,\"codeDesc\":\"登录已过期\"}"));

        assertNull(AccountDB.getInstance(context).queryColum("u-3", AccountDB.Columns.USER_TOKEN.getName()));
        // parseDoctorModel on the cursor of a guid that has no row is expected to give null.
        assertNull(PatientInfoModel.parseDoctorModel(MyInfoDB.getInstance(context).query("u-3")));
        // Only known columns can be read.
        assertNull(AccountDB.getInstance(context).queryColum("u-3", "user_token FROM account --"));
    }

    @Test
    public void loginAgainKeepsCardNumberAndAddress() {
        ContentValues info = new ContentValues();
        info.put(MyInfoDB.Columns.CARD_NO.getName(), "C-1001");
        info.put(MyInfoDB.Columns.ADDRESS.getName(), "1 Main St");
        // Seeded before the login, so only updateAccount merging into the row can keep these two
        // columns.
        MyInfoDB.getInstance(context).insertOrReplace("u-4", info);

        DatabaseUtils.updateAccount(context, PatientAccount.createLoginResult(account("u-4", "t-4", "李四")));

        PatientInfoModel model = PatientInfoModel.parseDoctorModel(MyInfoDB.getInstance(context).query("u-4"));
        // The name comes from the login, while the card number and address must survive from the
        // seeded row.
        assertEquals("李四", model.getName());
        assertEquals("C-1001", model.getCard_no());
        assertEquals("1 Main St", model.getAddress());
    }
}
