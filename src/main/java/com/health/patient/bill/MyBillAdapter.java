/*
 * Backs an ExpandableListView with bills grouped by month. Groups are BillOfMonth entries that
 * show their month, and children are that month's Bill rows showing name, value and time.
 * alertData replaces the data and then expands every group on the list view it was given. Ids are
 * plain positions and hasStableIds is false, so an id only identifies a row within the current
 * data.
 */
package com.health.patient.bill;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.evtario.patientbase.bean.Bill;
import com.evtario.patientbase.bean.BillOfMonth;
import com.galberex.center.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 账单列表：按月分组，组始终展开。
 */
public class MyBillAdapter extends BaseExpandableListAdapter {

    private final Context mContext;
    private final ExpandableListView mListView;
    private final List<BillOfMonth> mBills = new ArrayList<>();

    public MyBillAdapter(Context context, ExpandableListView listView) {
        mContext = context;
        mListView = listView;
    }

    /**
     * Copies the bills into the adapter's own list, treating null as empty. Expansion runs after
     * notifyDataSetChanged so the list view has the new group count before expandGroup is called
     * for groups 0 to size-1.
     */
    public void alertData(List<BillOfMonth> bills) {
        mBills.clear();
        if (bills != null) {
            mBills.addAll(bills);
        }
        notifyDataSetChanged();
        for (int i = 0; i < mBills.size(); i++) {
            mListView.expandGroup(i);
        }
    }

    @Override
    public int getGroupCount() {
        return mBills.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A month whose bill array is null counts as having no children.
        List<Bill> array = mBills.get(groupPosition).getArray();
        return array == null ? 0 : array.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mBills.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mBills.get(groupPosition).getArray().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group and child ids are positions: with three months, the groups get ids 0, 1 and 2, and
        // each month's children start again at 0.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is passed in; a recycled row just has its
        // text overwritten.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.bill_month_item_paybills, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.bill_month_paybills)).setText(mBills.get(groupPosition).getMonth());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.bill_item_paybills, parent, false);
        }
        Bill bill = (Bill) getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.bill_name_paybills)).setText(bill.getItemName());
        ((TextView) convertView.findViewById(R.id.bill_value_paybills)).setText(bill.getItemValue());
        ((TextView) convertView.findViewById(R.id.bill_time_paybills)).setText(bill.getTime());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
