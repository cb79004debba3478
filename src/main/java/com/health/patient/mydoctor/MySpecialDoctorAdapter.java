/*
 * Adapter for special doctor rows. alertData replaces the data with a copy and redraws, and each
 * new MySpecialDoctorItemView gets the stored filter string and from-type. setFilterStr and
 * setFromType do not redraw, so a change shows on the next getView, for example after alertData.
 */
package com.health.patient.mydoctor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evtario.patientbase.bean.DoctorInfo;
import com.seldafen.app.MyBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the fictitious (special) doctors; the search word is highlighted and fromType tells the row which entry it serves.
 */
public class MySpecialDoctorAdapter extends MyBaseAdapter<DoctorInfo> {

    private String mFilterStr;
    private int mFromType;

    public MySpecialDoctorAdapter(Context context) {
        super(context);
    }

    public void setFromType(int fromType) {
        mFromType = fromType;
    }

    public void setFilterStr(String filterStr) {
        mFilterStr = filterStr;
    }

    public void alertData(List<DoctorInfo> list) {
        // Stores a copy; null becomes an empty list.
        mList = list == null ? new ArrayList<DoctorInfo>() : new ArrayList<>(list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is built on every call, ignoring convertView, so the latest filter and type
        // always reach the row.
        return new MySpecialDoctorItemView(mContext, getItem(position), mFilterStr, mFromType);
    }
}
