package com.health.patient.taborder2;

import android.content.Context;

/**
 * The sub-departments of the selected department.
 */
public class DepartmentAdapterSub2 extends DepartmentAdapter2 {

    /**
     * Same rows and highlighting as DepartmentAdapter2, kept as a separate type for the
     * sub-department list.
     */
    public DepartmentAdapterSub2(Context context) {
        super(context);
    }
}
