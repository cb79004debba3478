/*
 * Fills list rows from SubscribeMembershipInfoItem entries, using the platform's two-line list
 * layout.
 */
package com.health.patient.membership.subscribe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.health.patient.membership.subscribe.m.SubscribeMembershipInfoItem;
import com.seldafen.app.MyBaseAdapter;

/**
 * The lines of what membership gives, name above value.
 */
public class SubscribeMembershipInfoAdapter extends MyBaseAdapter<SubscribeMembershipInfoItem> {

    public SubscribeMembershipInfoAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when there is none to reuse; recycled rows just get new text.
            convertView = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        // text1 takes the key and text2 the value; a null key or value leaves that TextView
        // showing empty text.
        SubscribeMembershipInfoItem item = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getKey());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(item.getValue());
        return convertView;
    }
}
