/*
 * Lists doctors as MyDoctorItemView rows. Each alertData call replaces the whole list with a copy
 * of the one given, or with an empty list for null, and redraws.
 */
package com.health.patient.taborder2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evtario.patientbase.bean.DoctorInfo;
import com.health.patient.mydoctor.MyDoctorItemView;
import com.seldafen.app.MyBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The doctors of the selected department, as loaded for the chosen filter (type: all, experts,
 * general).
 */
public class MyDoctorAdapter2 extends MyBaseAdapter<DoctorInfo> {

    public MyDoctorAdapter2(Context context) {
        super(context);
    }

    public void alertData(List<DoctorInfo> list, String type) {
        mList = list == null ? new ArrayList<DoctorInfo>() : new ArrayList<>(list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return new MyDoctorItemView(mContext, getItem(position), null, 4);
    }
}
