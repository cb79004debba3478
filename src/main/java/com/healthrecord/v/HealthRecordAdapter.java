/*
 * Expandable list adapter over year groups of health-record entries: the groups are HealthRecord
 * objects and the children are their Health entries. alertData replaces the data, notifies the
 * list and then expands every group, so all groups appear open after each update. Group views show
 * the formatted year. Child views show an entry's name, date and department.
 */
package com.healthrecord.v;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.galberex.center.R;
import com.healthrecord.m.Health;
import com.healthrecord.m.HealthRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Health records grouped by year. Groups cannot be collapsed by the user, so every group is kept
 * expanded.
 */
public class HealthRecordAdapter extends BaseExpandableListAdapter {

    private final Context mContext;
    private final ExpandableListView mListView;
    /**
     * The adapter's own list of groups. Adding to or removing from the caller's list after
     * alertData does not change the group count.
     */
    private final List<HealthRecord> mData = new ArrayList<>();

    public HealthRecordAdapter(Context context, ExpandableListView listView) {
        mContext = context;
        mListView = listView;
    }

    public void alertData(List<HealthRecord> data) {
        mData.clear();
        // A null list clears all groups.
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
        // Expansion is redone after each replacement, one group index at a time from 0 to the new
        // count.
        for (int i = 0; i < mData.size(); i++) {
            mListView.expandGroup(i);
        }
    }

    @Override
    public int getGroupCount() {
        return mData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<Health> list = mData.get(groupPosition).getList();
        // A group whose list is null counts as having no children.
        return list == null ? 0 : list.size();
    }

    @Override
    public HealthRecord getGroup(int groupPosition) {
        return mData.get(groupPosition);
    }

    @Override
    public Health getChild(int groupPosition, int childPosition) {
        return mData.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds is false, so the ids follow position and carry
        // no meaning once the data is replaced.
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
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.health_record_group_item_modules, parent, false);
        }
        TextView year = (TextView) convertView.findViewById(R.id.health_record_year_modules);
        // The year string is passed as the argument of a format resource; a null year is passed in
        // unchanged.
        year.setText(mContext.getString(R.string.health_record_year_modules, getGroup(groupPosition).getYear()));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.health_record_child_item_modules, parent, false);
        }
        // All three text views of a recycled row are overwritten every time, so no text from an
        // earlier entry remains.
        Health health = getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.health_record_name_modules)).setText(health.getName());
        ((TextView) convertView.findViewById(R.id.health_record_date_modules)).setText(health.getDate());
        ((TextView) convertView.findViewById(R.id.health_record_department_modules)).setText(health.getDepartment());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every entry can be selected.
        return true;
    }
}
