/*
 * Holds one department (id, name, a doctor id and an icon url) and builds lists of them from
 * database rows.
 */
package com.evtario.patientbase.bean;

import android.database.Cursor;
import com.evtario.patientbase.db.DepartmentInfoDB;
import java.util.ArrayList;
import java.util.List;

public class DepartmentInfo {

    private int id;
    private String name;
    private String his_doctor_id;
    private String special_icon_url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHis_doctor_id() {
        return his_doctor_id;
    }

    public void setHis_doctor_id(String his_doctor_id) {
        this.his_doctor_id = his_doctor_id;
    }

    public String getSpecial_icon_url() {
        return special_icon_url;
    }

    public void setSpecial_icon_url(String special_icon_url) {
        this.special_icon_url = special_icon_url;
    }


    /**
     * Reads the departments from a cursor of DepartmentInfoDB rows and closes it.
     */
    public static List<DepartmentInfo> parseDepartmentList(Cursor cursor) {
        List<DepartmentInfo> list = new ArrayList<>();
        // A null cursor gives an empty list, never null, so callers can iterate without a check.
        if (cursor == null) {
            return list;
        }
        try {
            // moveToNext starts from the cursor's current position, so a cursor already moved past
            // some rows yields only the rest; a fresh cursor yields every row.
            while (cursor.moveToNext()) {
                DepartmentInfo info = new DepartmentInfo();
                // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing;
                // the finally block still closes the cursor, and the exception reaches the caller.
                info.setId(cursor.getInt(cursor.getColumnIndexOrThrow(DepartmentInfoDB.Columns.DEPARTMENT_ID.getName())));
                info.setName(cursor.getString(cursor.getColumnIndexOrThrow(DepartmentInfoDB.Columns.DEPARTMENT_NAME.getName())));
                info.setHis_doctor_id(cursor.getString(cursor.getColumnIndexOrThrow(DepartmentInfoDB.Columns.HIS_DOCTOR_ID.getName())));
                info.setSpecial_icon_url(cursor.getString(cursor.getColumnIndexOrThrow(DepartmentInfoDB.Columns.SPECIAL_ICON_URL.getName())));
                list.add(info);
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
