/*
 * Lists plain text rows for a menu, each a centred TextView built in code, with the list replaced
 * as a whole by alertData.
 */
package com.health.patient.registrationpeople.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seldafen.app.MyBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the manage menu: one text each.
 */
public class PopupWindowAdapter extends MyBaseAdapter<String> {

    public PopupWindowAdapter(Context context) {
        super(context);
    }

    public void alertData(List<String> list) {
        // Null becomes an empty list; any other list is copied before the redraw.
        mList = list == null ? new ArrayList<String>() : new ArrayList<>(list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        // Padding is 12 dp converted to pixels. For example, density 2.0 gives 24 px above and
        // below and 48 px at the sides. It is set on every call, reused views included.
        int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        textView.setPadding(padding * 2, padding, padding * 2, padding);
        textView.setGravity(Gravity.CENTER);
        textView.setText(getItem(position));
        return textView;
    }
}
