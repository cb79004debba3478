/*
 * Caches the departments of each category in a local SQLite table, one row per department tagged
 * with its category id. insertDepartmentList replaces one category's rows inside a transaction and
 * leaves other categories untouched. querybyCategoryId reads those rows back for one category.
 * Callers write with an int id and read with a String id; both meet as the same text in
 * category_id.
 */
package com.evtario.patientbase.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evtario.patientbase.bean.DepartmentInfo;

import java.util.List;

/**
 * The departments of each category.
 */
public class DepartmentInfoDB {

    static final String TABLE = "department_info";

    public enum Columns {
        ROW_ID("row_id"),
        DEPARTMENT_ID("department_id"),
        CATEGORY_ID("category_id"),
        DEPARTMENT_NAME("department_name"),
        HIS_DOCTOR_ID("his_doctor_id"),
        SPECIAL_ICON_URL("special_icon_url");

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
     * Schema built by DBManager.createTable with row_id passed as the key column;
     * insertDepartmentList never fills row_id itself.
     */
    static final String CREATE_TABLE = DBManager.createTable(TABLE, Columns.ROW_ID.getName(), Columns.values(), "INTEGER");

    private final DBManager mManager;

    private DepartmentInfoDB(Context context) {
        mManager = DBManager.getInstance(context);
    }

    /**
     * Creates a new wrapper on each call; only the DBManager reference is held.
     */
    public static DepartmentInfoDB getInstance(Context context) {
        return new DepartmentInfoDB(context);
    }

    /**
     * Replaces the departments stored for the category with the given list.
     */
    public void insertDepartmentList(int categoryId, List<DepartmentInfo> departments) {
        SQLiteDatabase db = mManager.getWritableDatabase();
        // The id goes in as a bound argument, so category 3 becomes "3".
        String[] args = new String[]{String.valueOf(categoryId)};
        // The delete and the inserts commit together. An exception mid-loop rolls back and keeps
        // that category's previous departments.
        db.beginTransaction();
        try {
            // Only rows of this category are removed, so refreshing one category keeps the others
            // cached.
            db.delete(TABLE, Columns.CATEGORY_ID.getName() + "=?", args);
            if (departments != null) {
                for (DepartmentInfo department : departments) {
                    ContentValues values = new ContentValues();
                    values.put(Columns.DEPARTMENT_ID.getName(), department.getId());
                    // Stored as text, so the String argument of querybyCategoryId matches it
                    // directly.
                    values.put(Columns.CATEGORY_ID.getName(), String.valueOf(categoryId));
                    values.put(Columns.DEPARTMENT_NAME.getName(), department.getName());
                    values.put(Columns.HIS_DOCTOR_ID.getName(), department.getHis_doctor_id());
                    values.put(Columns.SPECIAL_ICON_URL.getName(), department.getSpecial_icon_url());
                    // Rows are written in list order.
                    db.insert(TABLE, null, values);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The departments of one category in stored order; the caller closes the cursor.
     */
    public Cursor querybyCategoryId(String categoryId) {
        // A null id is replaced by "", so the query still runs and matches only rows whose
        // category_id is empty. Results are ordered by row_id.
        return mManager.getReadableDatabase().query(TABLE, null, Columns.CATEGORY_ID.getName() + "=?",
                new String[]{categoryId == null ? "" : categoryId}, null, null, Columns.ROW_ID.getName());
    }
}
