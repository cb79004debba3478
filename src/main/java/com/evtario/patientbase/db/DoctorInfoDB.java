/*
 * Caches doctors in a local SQLite table keyed by the doctor's user guid. insertOrReplace writes a
 * whole row from a DoctorInfo. updateColumn later changes one integer column, such as a friend
 * flag, for one doctor. Both methods skip the write when the guid is null.
 */
package com.evtario.patientbase.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.evtario.patientbase.bean.DoctorInfo;

/**
 * Doctors the patient has looked at, keyed by the doctor's user guid, with the friend state.
 */
public class DoctorInfoDB {

    static final String TABLE = "doctor_info";

    public enum Columns {
        DOCTOR_GUID("doctor_guid"),
        DOCTOR_NAME("doctor_name"),
        DOCTOR_TITLE("doctor_title"),
        DOCTOR_AVATAR("doctor_avatar"),
        DEPARTMENT_NAME("department_name"),
        DOCTOR_XBKP_USER("xbkp_user"),
        DOCTOR_FRIEND("friend"),
        DOCTOR_APPLY_FRIEND("apply_friend");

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
     * Schema from DBManager.createTable, with doctor_guid and "TEXT" passed in for the key column.
     */
    static final String CREATE_TABLE = DBManager.createTable(TABLE, Columns.DOCTOR_GUID.getName(), Columns.values(), "TEXT");

    private final DBManager mManager;

    private DoctorInfoDB(Context context) {
        mManager = DBManager.getInstance(context);
    }

    public static DoctorInfoDB getInstance(Context context) {
        return new DoctorInfoDB(context);
    }

    public void insertOrReplace(DoctorInfo info) {
        String guid = info.getUserGuid();
        // A null guid would leave the row without its key, so nothing is written.
        if (guid == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(Columns.DOCTOR_GUID.getName(), guid);
        values.put(Columns.DOCTOR_NAME.getName(), info.getDoctor_name());
        values.put(Columns.DOCTOR_TITLE.getName(), info.getTitle());
        values.put(Columns.DOCTOR_AVATAR.getName(), info.getAvatar());
        values.put(Columns.DEPARTMENT_NAME.getName(), info.getDepartment_name());
        values.put(Columns.DOCTOR_XBKP_USER.getName(), info.getXbkp_user());
        // Booleans become 1 or 0, the same form updateColumn writes, so both paths agree.
        values.put(Columns.DOCTOR_FRIEND.getName(), info.isFriend() ? 1 : 0);
        values.put(Columns.DOCTOR_APPLY_FRIEND.getName(), info.isApply_friend() ? 1 : 0);
        // REPLACE swaps the entire row for this guid: every column takes the new value, including
        // nulls for fields the DoctorInfo lacks.
        mManager.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public int updateColumn(String doctorGuid, String column, int value) {
        // The column must be one of this table's names. An unknown name or a null guid returns 0
        // without touching the database.
        if (doctorGuid == null || !DBManager.isColumn(Columns.values(), column)) {
            return 0;
        }
        ContentValues values = new ContentValues();
        values.put(column, value);
        // Returns the number of rows changed, which is 0 when this doctor was never stored. For
        // example, updateColumn(guid, "friend", 1) marks an existing doctor as a friend.
        return mManager.getWritableDatabase().update(TABLE, values, Columns.DOCTOR_GUID.getName() + "=?", new String[]{doctorGuid});
    }
}
