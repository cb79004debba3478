/*
 * Binds a list of KeyValue rows to recycled row views. The subclass supplies the layout and finds
 * the two text views, and getView fills them on each bind. setDatas hands the list to the base
 * adapter through setList.
 */
package com.evtario.appbase.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtario.appbase.bean.KeyValue;
import com.seldafen.app.MyBaseAdapter;

import java.util.List;

/**
 * Rows of label and value; a subclass names the row layout and its two text views.
 */
public abstract class KeyValueAdapter extends MyBaseAdapter<KeyValue> {

    public KeyValueAdapter(Context context) {
        super(context);
    }

    protected abstract int layoutRes();

    public abstract TextView findKey(View itemView);

    public abstract TextView findValue(View itemView);

    public void setDatas(List<KeyValue> datas) {
        setList(datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is used as is, so findKey and findValue run on every bind. If either
        // returns null, that text is skipped.
        View view = convertView == null ? mInflater.inflate(layoutRes(), parent, false) : convertView;
        KeyValue item = getItem(position);
        TextView key = findKey(view);
        TextView value = findValue(view);
        if (key != null) {
            key.setText(item.getKey());
        }
        if (value != null) {
            value.setText(item.getValue());
        }
        return view;
    }
}
