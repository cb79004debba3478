/*
 * Reuses the parent row rendering with selection always off; then, for a category row whose id is
 * -1, it also makes department_line visible.
 */
package com.health.patient.hosdetail;

import android.content.Context;
import android.view.View;

import com.evtario.patientbase.bean.DepartmentInfo;

/**
 * 单列科室列表的一行：分类行(id为-1)显示分类名，其余显示科室名
 */
public class DepartmentItemViewV2 extends DepartmentItemView {

    public DepartmentItemViewV2(Context context) {
        super(context);
    }

    public void setInfo(DepartmentInfo info) {
        setInfo(info, false);
        if (info != null && info.getId() == -1) {
            department_line.setVisibility(View.VISIBLE);
        }
    }
}
