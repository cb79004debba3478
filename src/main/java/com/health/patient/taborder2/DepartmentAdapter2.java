/*
 * Lists departments as DepartmentItemView2 rows and marks the row at mSelectedIndex as selected.
 */
package com.health.patient.taborder2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evtario.patientbase.bean.DepartmentInfo;
import com.seldafen.app.MyBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Department rows of the department list (v2), the selected one highlighted.
 */
public class DepartmentAdapter2 extends MyBaseAdapter<DepartmentInfo> {

    /**
     * Defaults to 0, so the first row shows as selected until this is set. Setting it does not
     * redraw, so call notifyDataSetChanged afterwards.
     */
    private int mSelectedIndex;

    public DepartmentAdapter2(Context context) {
        super(context);
    }

    public void setSelectedIndex(int selectedIndex) {
        mSelectedIndex = selectedIndex;
    }

    public void alertData(List<DepartmentInfo> list) {
        // Copies the list, so later changes to the caller's list don't show here; null gives an
        // empty list.
        mList = list == null ? new ArrayList<DepartmentInfo>() : new ArrayList<>(list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycles only a view that is already a DepartmentItemView2.
        DepartmentItemView2 itemView = convertView instanceof DepartmentItemView2
                ? (DepartmentItemView2) convertView : new DepartmentItemView2(mContext);
        itemView.setInfo(getItem(position), position == mSelectedIndex);
        return itemView;
    }
}
