/*
 * Backs a department list with its own copy of the given data and renders each row through a
 * DepartmentItemView, passing whether the row's position equals selectedIndex.
 */
package com.health.patient.hosdetail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evtario.patientbase.bean.DepartmentInfo;
import com.seldafen.app.MyBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 一级/二级科室列表，选中的一行以选中样式显示
 */
public class DepartmentAdapter extends MyBaseAdapter<DepartmentInfo> {
    /**
     * Starts at 0, so the first row shows as selected; setSelectedIndex does not refresh the list,
     * so a notifyDataSetChanged or alertData must follow for the change to show.
     */
    private int selectedIndex = 0;

    public DepartmentAdapter(Context context) {
        super(context);
    }

    public void alertData(List<DepartmentInfo> list) {
        // A null list becomes an empty one and a non-null list is copied, so later changes to the
        // caller's list do not alter the rows.
        mList = list == null ? new ArrayList<DepartmentInfo>() : new ArrayList<>(list);
        notifyDataSetChanged();
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    /**
     * Overridable factory for new rows; getView calls it only when convertView is not already a
     * DepartmentItemView to reuse.
     */
    protected DepartmentItemView createItemView() {
        return new DepartmentItemView(mContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DepartmentItemView itemView = convertView instanceof DepartmentItemView
                ? (DepartmentItemView) convertView : createItemView();
        itemView.setInfo(getItem(position), position == selectedIndex);
        return itemView;
    }
}
