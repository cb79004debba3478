/*
 * Lists label and value pairs by copying the given list and rendering each pair through a
 * HospitalDetailItemView, which is reused when convertView already is one.
 */
package com.health.patient.hosdetail.news;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import com.seldafen.app.MyBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 医院详情头部的"名称：内容"条目
 */
public class HospitalDetailAdapter extends MyBaseAdapter<Pair<String, String>> {

    public HospitalDetailAdapter(Context context) {
        super(context);
    }

    public void alertData(List<Pair<String, String>> list) {
        // A null list clears the rows, and copying keeps later edits to the caller's list away
        // from the adapter until alertData is called again.
        mList = list == null ? new ArrayList<Pair<String, String>>() : new ArrayList<>(list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HospitalDetailItemView itemView = convertView instanceof HospitalDetailItemView
                ? (HospitalDetailItemView) convertView : new HospitalDetailItemView(mContext);
        itemView.setData(getItem(position));
        return itemView;
    }
}
