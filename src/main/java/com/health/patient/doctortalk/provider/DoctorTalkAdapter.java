/*
 * List adapter for the home page doctor talk card. alertData swaps in a copy of the given list,
 * with null becoming empty. getView either refills a recycled DoctorTalkItemView or builds a new
 * one for its row.
 */
package com.health.patient.doctortalk.provider;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evtario.appbase.bean.DoctorTalk;
import com.seldafen.app.MyBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页"医生说"卡片的列表，行的顺序与数据列表一致
 */
public class DoctorTalkAdapter extends MyBaseAdapter<DoctorTalk> {

    public DoctorTalkAdapter(Context context) {
        super(context);
    }

    public void alertData(List<DoctorTalk> list) {
        mList = list == null ? new ArrayList<DoctorTalk>() : new ArrayList<>(list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DoctorTalkItemView itemView;
        // Only a recycled DoctorTalkItemView is refilled; any other kind of view is replaced by a
        // new item.
        if (convertView instanceof DoctorTalkItemView) {
            itemView = (DoctorTalkItemView) convertView;
            itemView.setDoctorTalk(getItem(position));
        } else {
            itemView = new DoctorTalkItemView(mContext, getItem(position));
        }
        return itemView;
    }
}
