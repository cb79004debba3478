/*
 * Keeps the hospital's department categories in a local SQLite table. insertDepartmentCategoryList
 * swaps the whole table for a new list inside one transaction and records each item's list
 * position. queryAll reads the rows back sorted by that position. Each instance is a thin wrapper
 * over the database obtained from DBManager.
 */
package com.evtario.patientbase.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evtario.patientbase.bean.Departments;

import java.util.List;

/**
 * The hospital's department categories, kept in the order the server gave them.
 */
public class DepartmentCategoryDB {

    static final String TABLE = "department_category";

    /**
     * Column names of the table; toString returns the SQL name, so an entry can be concatenated
     * straight into query strings.
     */
    public enum Columns {
        CATEGORY_ID("category_id"),
        CATEGORY_NAME("category_name"),
        SORT_INDEX("sort_index");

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
     * Schema statement built by DBManager.createTable from every Columns entry, with category_id
     * passed as the key column.
     */
    static final String CREATE_TABLE = DBManager.createTable(TABLE, Columns.CATEGORY_ID.getName(), Columns.values(), "INTEGER");

    private final DBManager mManager;

    private DepartmentCategoryDB(Context context) {
        mManager = DBManager.getInstance(context);
    }

    /**
     * Returns a fresh wrapper on every call; nothing is held besides the DBManager reference.
     */
    public static DepartmentCategoryDB getInstance(Context context) {
        return new DepartmentCategoryDB(context);
    }

    /**
     * Replaces the stored categories with the given list.
     */
    public void insertDepartmentCategoryList(List<Departments> categories) {
        SQLiteDatabase db = mManager.getWritableDatabase();
        // The delete and the inserts commit as one unit. If any step throws, endTransaction runs
        // without setTransactionSuccessful and the old categories stay.
        db.beginTransaction();
        try {
            // Clearing first drops categories the server no longer lists; a null list therefore
            // just empties the table.
            db.delete(TABLE, null, null);
            if (categories != null) {
                for (int i = 0; i < categories.size(); i++) {
                    Departments category = categories.get(i);
                    ContentValues values = new ContentValues();
                    values.put(Columns.CATEGORY_ID.getName(), category.getId());
                    values.put(Columns.CATEGORY_NAME.getName(), category.getName());
                    // The list position becomes the sort key, so the third category gets 2.
                    values.put(Columns.SORT_INDEX.getName(), i);
                    db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * All categories in their stored order; the caller closes the cursor.
     */
    public Cursor queryAll() {
        // The cast sorts numerically even when the index was stored as text, where "10" would come
        // before "2".
        return mManager.getReadableDatabase().query(TABLE, null, null, null, null, null,
                "CAST(" + Columns.SORT_INDEX.getName() + " AS INTEGER)");
    }
}
