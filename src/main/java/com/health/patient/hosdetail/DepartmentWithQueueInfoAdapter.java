/*
 * Builds rows exactly as DepartmentAdapter does. Then, for every item whose id is not -1, it
 * overwrites the department_title text with the department_queue_hint string formatted with that
 * item's name.
 */
package com.health.patient.hosdetail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtario.patientbase.bean.DepartmentInfo;
import com.galberex.center.R;

/**
 * 候诊科室列表：二级科室行提示可查看该科室的候诊排队
 */
public class DepartmentWithQueueInfoAdapter extends DepartmentAdapter {

    public DepartmentWithQueueInfoAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        DepartmentInfo info = getItem(position);
        TextView title = (TextView) view.findViewById(R.id.department_title);
        // Rows with id -1 keep the title the parent set, and a null title view or a null item also
        // skips the rewrite.
        if (title != null && info != null && info.getId() != -1) {
            title.setText(mContext.getString(R.string.department_queue_hint, info.getName()));
        }
        return view;
    }
}
