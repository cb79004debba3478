/*
 * Adapter for a JSON array whose rows show two string fields of each object, with the keys chosen
 * by the caller. The list screens build it from data.list.
 */
package com.evtario.mvp.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.R;

/**
 * Rows of a title and a second line, taken from two fields of each JSON object of a list.
 */
public class TwoLineAdapter extends BaseAdapter {
    private final Context context;
    private final JSONArray list;
    private final String titleKey;
    private final String subtitleKey;

    public TwoLineAdapter(Context context, JSONArray list, String titleKey, String subtitleKey) {
        this.context = context;
        this.list = list;
        this.titleKey = titleKey;
        this.subtitleKey = subtitleKey;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public JSONObject getItem(int position) {
        // Returns the row's JSONObject, which is what a list screen's click handler receives and
        // casts.
        return list.getJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows have no id of their own, so the position serves as one.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is and only a fresh one is inflated; both get new texts
        // below.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_two_line_appbase, parent, false);
        JSONObject item = getItem(position);
        ((TextView) view.findViewById(R.id.appbase_two_line_title)).setText(item.getString(titleKey));
        ((TextView) view.findViewById(R.id.appbase_two_line_subtitle)).setText(item.getString(subtitleKey));
        return view;
    }
}
