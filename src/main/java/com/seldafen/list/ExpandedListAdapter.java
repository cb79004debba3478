/*
 * Adapter whose rows show an item's "key" and "value" properties in two text views. The Helper
 * names the row layout and the ids of both views. getView converts each item with fastjson's
 * JSON.toJSON and reads the two properties by name, so the item's type only needs to expose those
 * properties.
 */
package com.seldafen.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of key and value for a list shown at full height inside another row. The rows are beans
 * with "key" and "value" properties; the helper names the row layout and its two text views.
 */
public class ExpandedListAdapter<T> extends BaseAdapter {

    public interface Helper {
        int itemLayoutRes();

        int keyId();

        int valueId();
    }

    private final Context mContext;
    private final Helper mHelper;
    private final List<T> mDatas = new ArrayList<>();

    public ExpandedListAdapter(Context context, Helper helper) {
        mContext = context;
        mHelper = helper;
    }

    /**
     * Copies the rows into the adapter's own list, so later changes to the caller's list don't
     * reach the adapter. No change notification is sent here.
     */
    public void setDatas(List<T> datas) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        // No bounds check: a position outside 0..getCount()-1 throws IndexOutOfBoundsException.
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled row is reused as it is; only a new row inflates the helper's layout.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(mHelper.itemLayoutRes(), parent, false);
        }
        Object json = JSON.toJSON(getItem(position));
        // An item that doesn't convert to a JSON object, such as null or a plain string, gets an
        // empty object. Both texts are then set to null and show empty.
        JSONObject item = json instanceof JSONObject ? (JSONObject) json : new JSONObject();
        TextView key = (TextView) view.findViewById(mHelper.keyId());
        // A layout that lacks either view just leaves that text out.
        if (key != null) {
            key.setText(item.getString("key"));
        }
        TextView value = (TextView) view.findViewById(mHelper.valueId());
        if (value != null) {
            value.setText(item.getString("value"));
        }
        return view;
    }
}
