/*
 * A ListView adapter for appointment cards. getView inflates the card layout only when no recycled
 * view is given, caches a ViewHolder in the view's tag, and lets it bind the item at that
 * position. Each card shows a title, subtitle and cost, plus a nested expanded list of key/value
 * rows drawn by ExpandedListAdapter using AdapterHelper. A bottom bar holds the description and
 * action text. alertData replaces the whole data set and redraws.
 */
package com.health.patient.appointmentlist;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galberex.center.R;
import com.seldafen.app.MyBaseAdapter;
import com.seldafen.list.ExpandedListAdapter;
import com.seldafen.widget.ExpandableHeightListView;

import java.util.List;

import javax.inject.Inject;

public class AppointmentAdapter extends MyBaseAdapter<AppointmentInfo> {
    @Inject
    public AppointmentAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        // A recycled convertView already carries its holder in the tag, so the child views are
        // looked up only once per inflated card.
        ViewHolder holder = null;

        if (null == convertView) {
            convertView = (LayoutInflater.from(getContext())).inflate(R.layout.adapter_item_appointment_list_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.update(getItem(position), getContext());

        return convertView;
    }

    @Override
    public int getCount() {
        // A null backing list counts as empty.
        return null == mList ? 0 : mList.size();
    }

    @Override
    public AppointmentInfo getItem(int position) {
        // Returns null past the end; update then returns early and leaves the recycled card
        // showing whatever it was last bound to.
        return null == mList || position >= mList.size() ? null : mList.get(position);
    }

    /**
     * Clears and refills the existing backing list in place, then notifies the ListView. An empty
     * argument leaves an empty list.
     */
    public void alertData(List<AppointmentInfo> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Tells ExpandedListAdapter which row layout to inflate for each key/value pair and which
     * child ids receive the key and the value.
     */
    private static class AdapterHelper implements ExpandedListAdapter.Helper {
        @Override
        public int itemLayoutRes() {
            return R.layout.list_view_item_appointment_item_key_value_layout;
        }

        @Override
        public int keyId() {
            return com.health.im.R.id.key;
        }

        @Override
        public int valueId() {
            return com.health.im.R.id.value;
        }
    }

    public static class ViewHolder {
        private TextView title;
        private TextView subTitle;
        private ExpandableHeightListView keyValues;
        private TextView cost;
        private TextView descriptor;
        private TextView action;
        private View bottomLayout;

        /**
         * Ids missing from the inflated layout leave the field null; update skips the fields it
         * null-checks.
         */
        public ViewHolder(View view) {
            title = ButterKnife.findById(view, com.seldafen.R.id.title);
            subTitle = ButterKnife.findById(view, com.health.im.R.id.sub_title);
            keyValues = ButterKnife.findById(view, com.health.im.R.id.key_values);
            cost = ButterKnife.findById(view, com.health.im.R.id.cost);
            descriptor = ButterKnife.findById(view, com.health.im.R.id.description);
            action = ButterKnife.findById(view, R.id.action);
            bottomLayout = ButterKnife.findById(view, R.id.bottom_layout);
        }

        void update(AppointmentInfo item, Context context) {
            if (null == item) {
                return;
            }

            if (null != title) {
                title.setText(item.getTitle());
            }
            if (null != subTitle) {
                subTitle.setText(item.getSubTitle());
            }

            // A fresh nested adapter is built on every bind, so a recycled card never keeps the
            // previous item's key/value rows.
            if (null != keyValues) {
                ExpandedListAdapter<AppointmentItemKeyValue> adapter = new ExpandedListAdapter<AppointmentItemKeyValue>(context, new AdapterHelper());
                keyValues.setAdapter(adapter);
                keyValues.setExpanded(true);
                adapter.setDatas(item.getListData());
                adapter.notifyDataSetChanged();
            }
            if (null != cost) {
                cost.setText(item.getCost());
            }

            String descriptionText = item.getDescribeInfo();
            String actionText = item.getAction();
            // The bottom bar hides only when both texts are empty. With a description but no
            // action, the bar shows and the action view goes INVISIBLE, keeping its space.
            if (TextUtils.isEmpty(descriptionText) && TextUtils.isEmpty(actionText)) {
                bottomLayout.setVisibility(View.GONE);
            } else {
                bottomLayout.setVisibility(View.VISIBLE);
            }

            if (null != descriptor) {
                descriptor.setText(item.getDescribeInfo());
            }
            if (null != action) {
                if (TextUtils.isEmpty(actionText)) {
                    action.setVisibility(View.INVISIBLE);
                } else {
                    action.setVisibility(View.VISIBLE);
                    action.setText(actionText);
                }
            }

        }
    }
}
