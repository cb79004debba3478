/*
 * Turns a list of departments into grid cells, reusing a recycled cell when it is already a grid
 * item view, and fills each cell with the department at its position.
 */
package com.health.patient.departmentlist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evtario.patientbase.bean.DepartmentInfo;
import com.seldafen.app.MyBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The departments of one special-department group, as grid cells.
 */
public class SpecialDepartmentGridViewAdapter extends MyBaseAdapter<DepartmentInfo> {

    public SpecialDepartmentGridViewAdapter(Context context) {
        super(context);
    }

    public void alertData(List<DepartmentInfo> list) {
        // Copies the list, so later changes to the caller's list do not show until alertData runs
        // again; null shows an empty grid.
        mList = list == null ? new ArrayList<DepartmentInfo>() : new ArrayList<>(list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SpecialDepartmentGridItemView itemView = convertView instanceof SpecialDepartmentGridItemView
                ? (SpecialDepartmentGridItemView) convertView : new SpecialDepartmentGridItemView(mContext);
        itemView.setData(getItem(position));
        return itemView;
    }
}
