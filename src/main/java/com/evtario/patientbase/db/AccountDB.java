/*
 * Stores and reads, per user guid, the login guid and token of signed-in accounts in the account
 * table of the shared DBManager database. The Columns enum names the table's columns and feeds
 * both the CREATE statement built at class load and the column check in queryColum. Its toString
 * returns the column name, which createTable and isColumn rely on.
 */
package com.evtario.patientbase.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * The accounts that signed in on this device, keyed by user guid: the login name and the token.
 */
public class AccountDB {

    static final String TABLE = "account";

    public enum Columns {
        USER_GUID("user_guid"),
        LOGIN_GUID("login_guid"),
        USER_TOKEN("user_token");

        private final String name;

        Columns(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * Built from every Columns value with user_guid as the TEXT primary key: CREATE TABLE IF NOT
     * EXISTS account (user_guid TEXT PRIMARY KEY, login_guid TEXT, user_token TEXT).
     */
    static final String CREATE_TABLE = DBManager.createTable(TABLE, Columns.USER_GUID.getName(), Columns.values(), "TEXT");

    private final DBManager mManager;

    private AccountDB(Context context) {
        mManager = DBManager.getInstance(context);
    }

    public static AccountDB getInstance(Context context) {
        // Returns a new wrapper on every call, but all wrappers share the one DBManager, so
        // nothing here holds state beyond that reference.
        return new AccountDB(context);
    }

    public void insertOrReplace(String userGuid, String loginGuid, String token) {
        ContentValues values = new ContentValues();
        values.put(Columns.USER_GUID.getName(), userGuid);
        values.put(Columns.LOGIN_GUID.getName(), loginGuid);
        values.put(Columns.USER_TOKEN.getName(), token);
        // With user_guid as the primary key, REPLACE removes any existing row for that guid and
        // writes this one, so each user keeps at most one row and the latest call wins; a null
        // loginGuid or token is stored as NULL.
        mManager.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * The value of one column for the given user, or null when there is no such user or column.
     */
    public String queryColum(String userGuid, String column) {
        // Only names listed in Columns pass, because the column string goes into the projection
        // unbound; for example "user_token" passes, while "token" returns null without touching
        // the database.
        if (userGuid == null || !DBManager.isColumn(Columns.values(), column)) {
            return null;
        }
        Cursor cursor = mManager.getReadableDatabase().query(TABLE, new String[]{column},
                Columns.USER_GUID.getName() + "=?", new String[]{userGuid}, null, null, null);
        try {
            // Only the first row is read, since the primary key allows at most one; the finally
            // block closes the cursor even when getString throws.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
