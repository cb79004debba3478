/*
 * Renders category and department entries in one list through DepartmentItemViewV2; entries whose
 * id is -1 act as headings that cannot be clicked.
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
 * 分类和科室依次排列的单列列表
 */
public class DepartmentAdapterV2 extends MyBaseAdapter<DepartmentInfo> {

    public DepartmentAdapterV2(Context context) {
        super(context);
    }

    public void alertData(List<DepartmentInfo> list) {
        // Copies the input, or uses an empty list for null, so the caller can change its list
        // without affecting the rows.
        mList = list == null ? new ArrayList<DepartmentInfo>() : new ArrayList<>(list);
        notifyDataSetChanged();
    }

    @Override
    public boolean isEnabled(int position) {
        DepartmentInfo info = getItem(position);
        // A row is clickable only when its item is non-null and its id is not -1; for example an
        // id of -1 returns false, so the ListView ignores taps on that row.
        return info != null && info.getId() != -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DepartmentItemViewV2 itemView = convertView instanceof DepartmentItemViewV2
                ? (DepartmentItemViewV2) convertView : new DepartmentItemViewV2(mContext);
        itemView.setInfo(getItem(position));
        return itemView;
    }
}
