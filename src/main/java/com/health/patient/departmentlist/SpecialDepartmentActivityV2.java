/*
 * The same special-department screen, with each department grid three columns wide.
 */
package com.health.patient.departmentlist;

/**
 * 特色科室（导航入口）：科室分组以三列展示
 */
public class SpecialDepartmentActivityV2 extends SpecialDepartmentActivity {

    @Override
    protected int departmentCardColumn() {
        return 3;
    }
}
