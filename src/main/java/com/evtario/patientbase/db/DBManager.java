/*
 * Opens the shared SQLite file of the patient library, keeps one instance per application context,
 * and creates or rebuilds the five tables whose CREATE statements and names come from the table
 * classes. createTable builds those statements from a table's column enum, and isColumn checks
 * names against the same enum.
 */
package com.evtario.patientbase.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds the one SQLite database of the patient library: the signed-in account, the patient's own
 * information, cached doctors and the department lists.
 */
public class DBManager extends SQLiteOpenHelper {

    private static final String DB_NAME = "patient_base.db";

    /**
     * Raising this runs onUpgrade, which drops and recreates every table, so all stored rows are
     * lost on any version change.
     */
    private static final int DB_VERSION = 1;

    private static DBManager sInstance;

    private final Context mContext;

    private DBManager(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        mContext = context;
    }

    /**
     * The database of the running application (made anew when the application changed).
     */
    public static synchronized DBManager getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // Compared by identity: a different application context closes the old helper and opens a
        // new one, and synchronized keeps two threads from replacing the instance at once.
        if (sInstance == null || sInstance.mContext != appContext) {
            if (sInstance != null) {
                sInstance.close();
            }
            sInstance = new DBManager(appContext);
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created; each statement also carries IF NOT
        // EXISTS.
        db.execSQL(AccountDB.CREATE_TABLE);
        db.execSQL(MyInfoDB.CREATE_TABLE);
        db.execSQL(DoctorInfoDB.CREATE_TABLE);
        db.execSQL(DepartmentCategoryDB.CREATE_TABLE);
        db.execSQL(DepartmentInfoDB.CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + AccountDB.TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + MyInfoDB.TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + DoctorInfoDB.TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + DepartmentCategoryDB.TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + DepartmentInfoDB.TABLE);
        onCreate(db);
    }

    static String createTable(String table, String keyColumn, Enum<?>[] columns, String keyType) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table).append(" (");
        // The key column gets keyType while every other column is TEXT.
        sql.append(keyColumn).append(' ').append(keyType).append(" PRIMARY KEY");
        for (Enum<?> column : columns) {
            String name = column.toString();
            // The key is skipped by comparing toString, so the enum's toString must return the
            // column name, as AccountDB.Columns does.
            if (!name.equals(keyColumn)) {
                sql.append(", ").append(name).append(" TEXT");
            }
        }
        return sql.append(')').toString();
    }

    static boolean isColumn(Enum<?>[] columns, String name) {
        for (Enum<?> column : columns) {
            // Exact, case-sensitive match on toString; a null name matches nothing and returns
            // false.
            if (column.toString().equals(name)) {
                return true;
            }
        }
        return false;
    }
}
