/*
 * Shows examination results in a list using the platform's two-line row. The first line is the
 * item name and its result joined by a full-width colon; the second line is the time. setDatas
 * copies the given list into its own, so later changes to the caller's list are not seen until
 * setDatas is called again.
 */
package com.health.patient.boxexamination;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of examination results: the item and its value, then the time.
 */
public class Adapter extends BaseAdapter {

    private final Context context;
    private final List<BoxExaminationBean> datas = new ArrayList<>();

    public Adapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<BoxExaminationBean> data) {
        datas.clear();
        // A null list clears the rows instead of failing.
        if (data != null) {
            datas.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public BoxExaminationBean getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids do not stay stable across setDatas calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Reuses a recycled row when one is given and inflates a new one only when there is
            // none.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        BoxExaminationBean bean = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(bean.getName() + "：" + bean.getResult());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(bean.getTime());
        return convertView;
    }
}
