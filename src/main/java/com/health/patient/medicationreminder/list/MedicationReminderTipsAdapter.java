/*
 * Fills a grid with one text cell for each time string of a reminder, and reuses recycled cells
 * through a ViewHolder kept in the view's tag.
 */
package com.health.patient.medicationreminder.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galberex.center.R;
import com.seldafen.app.MyBaseAdapter;

import java.util.List;

public class MedicationReminderTipsAdapter extends MyBaseAdapter<String> {
    public MedicationReminderTipsAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String item = getItem(position);
        View returnView = convertView;
        if (returnView == null) {
            //ConvertView为空，获取UI
            returnView = LayoutInflater.from(getContext()).inflate(R.layout.medication_reminder_list_item_tips,
                    parent, false);
        }
        Object tag = returnView.getTag();
        final ViewHolder holder;
        if (tag != null && tag instanceof ViewHolder) {
            holder = (ViewHolder) tag;
        } else {
            holder = new ViewHolder(returnView);
            returnView.setTag(holder);
        }
        holder.initUi(item);
        return returnView;
    }

    @Override
    public int getCount() {
        // A null backing list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public String getItem(int position) {
        // A position past the end gives null instead of throwing.
        return mList == null || position >= mList.size() ? null : mList.get(position);
    }

    /**
     * Replaces all cells with the given strings and redraws, and each list row calls it with its
     * reminder's times.
     */
    public void alertData(List<String> data) {
        mList.clear();
        mList.addAll(data);
        notifyDataSetChanged();
    }

    private static class ViewHolder {
        TextView textView;

        public ViewHolder(View view) {
            // A null view leaves textView null, and initUi then does nothing.
            if (view != null) {
                textView = (TextView) ButterKnife.findById(view, R.id.content);
            }
        }

        public void initUi(String content) {
            if (ViewHolder.this.textView != null) {
                ViewHolder.this.textView.setText(content);
            }
        }
    }
}
