/*
 * Turns a login response into stored session state. The JSON is parsed with fastjson and its
 * "data" object is mapped onto PatientAccount. The result is then written in three steps: the
 * account row through AccountDB, the profile row through MyInfoDB, and finally the current uid,
 * token and name through AppSharedPreferencesHelper. The user guid keys both database rows and
 * also becomes the current uid, so all three steps share one key.
 */
package com.evtario.patientbase.db;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evtario.patientbase.bean.PatientAccount;
import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.util.Logger;

public class DatabaseUtils {

    private static final String TAG = DatabaseUtils.class.getSimpleName();

    /**
     * Stores the account of a successful login response ({"code":0,"data":{...}}): the account
     * row, the patient's own row, and the current uid and token. The login name falls back to the
     * mobile number. Returns false when the response carries no user guid or token.
     */
    public static boolean updateAccount(Context context, String result) {
        PatientAccount account = null;
        // Malformed JSON, or a "data" value that cannot be mapped, throws a RuntimeException.
        // Catching it lets the method log and fall through to the false return instead of ending
        // the login flow with a crash.
        try {
            JSONObject body = JSON.parseObject(result);
            JSONObject data = body == null ? null : body.getJSONObject("data");
            account = data == null ? null : data.toJavaObject(PatientAccount.class);
        } catch (RuntimeException e) {
            Logger.e(TAG, "updateAccount, invalid result: " + e.getMessage());
        }
        if (account == null || TextUtils.isEmpty(account.getUser_guid()) || TextUtils.isEmpty(account.getToken())) {
            Logger.e(TAG, "updateAccount, no account in result");
            return false;
        }

        String uid = account.getUser_guid();
        // For example, account "" with mobile "m1" stores "m1", while account "a1" stores "a1"
        // whatever the mobile is.
        String loginGuid = TextUtils.isEmpty(account.getAccount()) ? account.getMobile() : account.getAccount();
        AccountDB.getInstance(context).insertOrReplace(uid, loginGuid, account.getToken());

        ContentValues info = new ContentValues();
        info.put(MyInfoDB.Columns.PATIENT_NAME.getName(), account.getName());
        // Gender is stored as the text String.valueOf gives, not as a number.
        info.put(MyInfoDB.Columns.GENDER.getName(), String.valueOf(account.getGender()));
        info.put(MyInfoDB.Columns.BIRTHDATE.getName(), account.getBirthdate());
        info.put(MyInfoDB.Columns.MOBILE.getName(), account.getMobile());
        info.put(MyInfoDB.Columns.AVATAR.getName(), account.getAvatar());
        MyInfoDB.getInstance(context).insertOrReplace(uid, info);

        // Preferences are written only after both rows were issued, so the current uid is set
        // last.
        AppSharedPreferencesHelper.setCurrentUid(uid);
        AppSharedPreferencesHelper.setCurrentUserToken(account.getToken());
        // An empty name leaves the user name already in preferences unchanged.
        if (!TextUtils.isEmpty(account.getName())) {
            AppSharedPreferencesHelper.setCurrentUserName(account.getName());
        }
        return true;
    }
}
