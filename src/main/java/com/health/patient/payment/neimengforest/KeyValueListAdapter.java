/*
 * Binds KeyValue items to rows, reusing a recycled row when one is given, and fills its title and
 * content TextViews with the key and the value.
 */
package com.health.patient.payment.neimengforest;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtario.appbase.bean.KeyValue;
import com.galberex.center.R;
import com.seldafen.app.MyBaseAdapter;

/**
 * Rows of a key and its value, in the row layout that getItemLayout names.
 */
public class KeyValueListAdapter extends MyBaseAdapter<KeyValue> {

    public KeyValueListAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.payment_detail_project_item_key_value_layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with the parent for layout parameters but not attached, since the list
            // attaches the returned row itself.
            convertView = mInflater.inflate(getItemLayout(), parent, false);
        }
        KeyValue item = getItem(position);
        TextView key = (TextView) convertView.findViewById(com.seldafen.R.id.title);
        TextView value = (TextView) convertView.findViewById(R.id.content);
        // If the inflated layout has no title view and is a container, two plain TextViews with
        // the expected ids are added, so a recycled row finds them on the next bind.
        if (key == null && convertView instanceof ViewGroup) {
            key = new TextView(mContext);
            key.setId(com.seldafen.R.id.title);
            value = new TextView(mContext);
            value.setId(R.id.content);
            ((ViewGroup) convertView).addView(key);
            ((ViewGroup) convertView).addView(value);
        }
        if (key != null) {
            key.setText(item.getKey());
        }
        if (value != null) {
            value.setText(item.getValue());
        }
        return convertView;
    }
}
