/*
 * Keeps each user's profile fields in the my_info SQLite table, with every read and write filtered
 * by the user guid, on top of the shared DBManager. The Columns enum supplies both the table
 * definition and the only column names that updateColumn will write. insertOrReplace merges the
 * given values into any existing row by trying an update first and inserting only when no row
 * matched. query, updateColumn and delete all use the same guid clause.
 */
package com.evtario.patientbase.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * The signed-in patient's own information, one row per user guid.
 */
public class MyInfoDB {

    static final String TABLE = "my_info";

    public enum Columns {
        USER_GUID("user_guid"),
        PATIENT_NAME("patient_name"),
        GENDER("gender"),
        BIRTHDATE("birthdate"),
        MOBILE("mobile"),
        AVATAR("avatar"),
        CARD_NO("card_no"),
        ADDRESS("address");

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
     * Built once when the class loads, from every Columns entry typed TEXT, with USER_GUID passed
     * as a separate argument.
     */
    static final String CREATE_TABLE = DBManager.createTable(TABLE, Columns.USER_GUID.getName(), Columns.values(), "TEXT");

    private final DBManager mManager;

    private MyInfoDB(Context context) {
        mManager = DBManager.getInstance(context);
    }

    public static MyInfoDB getInstance(Context context) {
        // Each call returns a new wrapper, while the database handles come from
        // DBManager.getInstance.
        return new MyInfoDB(context);
    }

    /**
     * Stores the given columns for the user; columns not given keep what the row had.
     */
    public void insertOrReplace(String userGuid, ContentValues values) {
        // Copies the caller's values so that adding the guid next leaves the caller's
        // ContentValues unchanged.
        ContentValues row = new ContentValues(values);
        row.put(Columns.USER_GUID.getName(), userGuid);
        SQLiteDatabase db = mManager.getWritableDatabase();
        // update writes only the columns present in row. For example, a row holding card_no C-1001
        // keeps that value when only patient_name is sent. The insert runs only when update
        // reports 0 rows changed.
        if (db.update(TABLE, row, Columns.USER_GUID.getName() + "=?", new String[]{userGuid}) == 0) {
            db.insertWithOnConflict(TABLE, null, row, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    /**
     * The user's row (all columns); the caller closes the cursor.
     */
    public Cursor query(String userGuid) {
        // A null guid is bound as the empty string, since Android's query rejects null selection
        // arguments.
        return mManager.getReadableDatabase().query(TABLE, null, Columns.USER_GUID.getName() + "=?",
                new String[]{userGuid == null ? "" : userGuid}, null, null, null);
    }

    public int updateColumn(String userGuid, String column, String value) {
        // Returns 0 without touching the database for a null guid or a name that is not in
        // Columns, so the key put below is always a real column.
        if (userGuid == null || !DBManager.isColumn(Columns.values(), column)) {
            return 0;
        }
        ContentValues values = new ContentValues();
        values.put(column, value);
        // Never creates a row: it returns the count of rows changed, which is 0 when the user has
        // no row yet.
        return mManager.getWritableDatabase().update(TABLE, values, Columns.USER_GUID.getName() + "=?", new String[]{userGuid});
    }

    public int delete(String userGuid) {
        // Null is refused here rather than bound, giving 0 as when nothing matched.
        if (userGuid == null) {
            return 0;
        }
        return mManager.getWritableDatabase().delete(TABLE, Columns.USER_GUID.getName() + "=?", new String[]{userGuid});
    }
}
