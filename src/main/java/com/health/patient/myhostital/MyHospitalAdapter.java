/*
 * Lists hospitals, binding each one to a MyHospitalItemView row. alertData replaces the whole list
 * and tells the list to redraw.
 */
package com.health.patient.myhostital;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evtario.patientbase.bean.HospitalInfo;
import com.seldafen.app.MyBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyHospitalAdapter extends MyBaseAdapter<HospitalInfo> {

    public MyHospitalAdapter(Context context) {
        super(context);
    }

    public void alertData(List<HospitalInfo> list) {
        // Copies the list, so later changes to the caller's list do not reach the adapter; null
        // becomes an empty list.
        mList = list == null ? new ArrayList<HospitalInfo>() : new ArrayList<>(list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled view only when it is a hospital row; any other view type gets a new
        // row.
        MyHospitalItemView itemView = convertView instanceof MyHospitalItemView
                ? (MyHospitalItemView) convertView : new MyHospitalItemView(mContext);
        itemView.setHospital(getItem(position));
        return itemView;
    }
}
