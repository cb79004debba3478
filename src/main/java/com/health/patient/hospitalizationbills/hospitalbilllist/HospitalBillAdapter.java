/*
 * Shows hospital bill groups, one row per HosBillListModelItem, and each row has a patient name
 * and a nested key/value list. getView builds or recycles the row. ViewHolder pushes the item's
 * data into that row's own KVAdapter every time the row is bound.
 */
package com.health.patient.hospitalizationbills.hospitalbilllist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evtario.appbase.adapter.KeyValueAdapter;
import com.galberex.center.R;
import com.seldafen.app.MyBaseAdapter;
import com.seldafen.widget.DiscardTouchExpandableHeightListView;

public class HospitalBillAdapter extends MyBaseAdapter<HosBillListModel.HosBillListModelItem> {

    public HospitalBillAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row gets its holder, and with it its own KVAdapter, once; recycled rows reuse both
        // through the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.hos_bill_list_item_layout, null);
            viewHolder = new ViewHolder(convertView, getContext());
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.setUi(getItem(position));

        return convertView;
    }

    public static class ViewHolder {
        private TextView name;
        private DiscardTouchExpandableHeightListView listView;

        private KVAdapter adapter;

        public ViewHolder(View convertView, Context context) {
            listView = ButterKnife.findById(convertView, com.xbcx.library.R.id.list);
            name = ButterKnife.findById(convertView, R.id.name);
            adapter = new KVAdapter(context);
            // The nested list is put in expanded mode and given its adapter once here, so setUi
            // only has to swap the data.
            listView.setExpanded(true);
            listView.setAdapter(adapter);
        }

        public void setUi(HosBillListModel.HosBillListModelItem item) {
            if (adapter != null) {
                adapter.setDatas(item.getDatas());
            }
            if (name != null) {
                // The name is shown after a fixed patient-name label.
                name.setText("患者姓名: " + item.getPatientName());
            }
        }
    }

    /**
     * Tells KeyValueAdapter which row layout to inflate and where the key and value text views are
     * in it.
     */
    private static class KVAdapter extends KeyValueAdapter {
        KVAdapter(Context context) {
            super(context);
        }

        @Override
        protected int layoutRes() {
            return R.layout.hos_bill_list_item_key_value;
        }

        @Override
        public TextView findKey(View item_view) {
            return ButterKnife.findById(item_view, com.health.im.R.id.key);
        }

        @Override
        public TextView findValue(View item_view) {
            return ButterKnife.findById(item_view, com.health.im.R.id.value);
        }
    }
}
