/*
 * Holds one department category (its id, its name and the departments under it) and builds
 * categories from database rows.
 */
package com.evtario.patientbase.bean;

import android.database.Cursor;
import com.evtario.patientbase.db.DepartmentCategoryDB;
import java.util.ArrayList;
import java.util.List;

public class Departments {

    private int id;
    private String name;
    private List<DepartmentInfo> department_list;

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

    public List<DepartmentInfo> getDepartment_list() {
        return department_list;
    }

    public void setDepartment_list(List<DepartmentInfo> department_list) {
        this.department_list = department_list;
    }


    /**
     * Reads the categories (without their departments) from a cursor of DepartmentCategoryDB rows
     * and closes it.
     */
    public static List<Departments> parseDepartmentCategories(Cursor cursor) {
        List<Departments> list = new ArrayList<>();
        // A null cursor yields an empty list rather than null.
        if (cursor == null) {
            return list;
        }
        try {
            // Reading starts from the cursor's current position; a missing column makes
            // getColumnIndexOrThrow throw, and the finally block closes the cursor before the
            // exception leaves.
            while (cursor.moveToNext()) {
                Departments category = new Departments();
                category.setId(cursor.getInt(cursor.getColumnIndexOrThrow(DepartmentCategoryDB.Columns.CATEGORY_ID.getName())));
                category.setName(cursor.getString(cursor.getColumnIndexOrThrow(DepartmentCategoryDB.Columns.CATEGORY_NAME.getName())));
                // department_list is left null on these categories; a caller that needs the
                // departments must fill it with setDepartment_list.
                list.add(category);
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
