package com.evtario.patientbase.db;

import android.content.Context;

import com.evtario.patientbase.bean.PatientAccount;
import com.evtario.patientbase.bean.PatientInfoModel;
import com.health.im.AppSharedPreferencesHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The signed-in patient as the login stores it and the screens read it back.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseUtilsTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    private static PatientAccount account(String uid, String token, String name) {
        PatientAccount account = new PatientAccount();
        account.setUser_guid(uid);
        account.setToken(token);
        account.setMobile("13800000000");
        account.setName(name);
        account.setGender(2);
        account.setBirthdate("1990-5-7");
        return account;
    }

    @Test
    public void loginStoresThePatientAndEditsUpdateIt() {
        assertTrue(DatabaseUtils.updateAccount(context, PatientAccount.createLoginResult(account("u-1", "t-1", "王芳"))));

        assertEquals("u-1", AppSharedPreferencesHelper.getCurrentUid());
        assertEquals("t-1", AppSharedPreferencesHelper.getCurrentUserToken());
        AccountDB accountDB = AccountDB.getInstance(context);
        assertEquals("t-1", accountDB.queryColum("u-1", AccountDB.Columns.USER_TOKEN.getName()));
        assertEquals("13800000000", accountDB.queryColum("u-1", AccountDB.Columns.LOGIN_GUID.getName()));

        MyInfoDB myInfoDB = MyInfoDB.getInstance(context);
        PatientInfoModel model = PatientInfoModel.parseDoctorModel(myInfoDB.query("u-1"));
        assertEquals("王芳", model.getName());
        assertEquals(2, model.getGender());
        assertEquals("1990-5-7", model.getBrithdayStr());
        assertEquals(90, model.getBirthdate().getYear());
        assertEquals(4, model.getBirthdate().getMonth());
        assertEquals(7, model.getBirthdate().getDate());

        myInfoDB.updateColumn("u-1", MyInfoDB.Columns.PATIENT_NAME.getName(), "王芳芳");
        assertEquals("王芳芳", PatientInfoModel.parseDoctorModel(myInfoDB.query("u-1")).getName());

        // A second account signing in does not touch the first one's row.
        assertTrue(DatabaseUtils.updateAccount(context, PatientAccount.createLoginResult(account("u-2", "t-2", "李雷"))));
        assertEquals("王芳芳", PatientInfoModel.parseDoctorModel(myInfoDB.query("u-1")).getName());

        myInfoDB.delete("u-1");
        assertNull(PatientInfoModel.parseDoctorModel(myInfoDB.query("u-1")));
        assertEquals("李雷", PatientInfoModel.parseDoctorModel(myInfoDB.query("u-2")).getName());
    }

    @Test
    public void resultWithoutTokenStoresNothing() {
        assertFalse(DatabaseUtils.updateAccount(context, PatientAccount.createLoginResult(account("u-3", null, "张三"))));
        assertFalse(DatabaseUtils.updateAccount(context, "{\"code\":1001,\"codeDesc\":\"登录已过期\"}"));

        assertNull(AccountDB.getInstance(context).queryColum("u-3", AccountDB.Columns.USER_TOKEN.getName()));
        assertNull(PatientInfoModel.parseDoctorModel(MyInfoDB.getInstance(context).query("u-3")));
        // Only known columns can be read.
        assertNull(AccountDB.getInstance(context).queryColum("u-3", "user_token FROM account --"));
    }
}
