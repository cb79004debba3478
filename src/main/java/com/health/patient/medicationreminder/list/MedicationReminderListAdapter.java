/*
 * Binds each reminder to a list row that shows its name, an on/off icon, its start date, its cycle
 * and a grid of time strings. A long press opens a popup menu with edit and delete items, and a
 * tap on the icon switches the reminder. Each of these actions is reported through EditorListener
 * with the row's reminder id, and the listener makes the actual requests. Row views are recycled,
 * with a ViewHolder cached in each view's tag and rebound on every getView call.
 */
package com.health.patient.medicationreminder.list;

import android.content.Context;
import android.support.v7.widget.PopupMenu;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galberex.center.R;
import com.seldafen.app.MyBaseAdapter;
import com.seldafen.widget.ExpandableHeightGridView;

import java.util.List;

public class MedicationReminderListAdapter extends MyBaseAdapter<MedicationReminderBean> {
    /**
     * May be null, and every place that calls it checks for null first.
     */
    private EditorListener mListener;

    public MedicationReminderListAdapter(Context context, EditorListener listener) {
        super(context);
        this.mListener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MedicationReminderBean item = getItem(position);
        View returnView = convertView;
        if (returnView == null) {
            //ConvertView为空，获取UI
            returnView = LayoutInflater.from(getContext()).inflate(R.layout.medication_reminder_list_item,
                    parent, false);
        }
        // A recycled view carries its holder in its tag, so the child lookups run only once per
        // inflated view.
        Object tag = returnView.getTag();
        final ViewHolder holder;
        if (tag != null && tag instanceof ViewHolder) {
            holder = (ViewHolder) tag;
        } else {
            holder = new ViewHolder(returnView);
            returnView.setTag(holder);
        }
        // Set again on every bind instead of once per view, so a recycled row's menu acts on the
        // item it now shows and not on the item it was created for.
        returnView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The menu is anchored to the name text, so it appears next to it.
                PopupMenu popup = new PopupMenu(getContext(), holder.name);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.medication_reminder_edit, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        switch (menuItem.getItemId()) {
                            case com.health.im.R.id.edit:
                                if (mListener != null)
                                    mListener.editor(item.getRemindId());
                                break;

                            case com.seldafen.R.id.delete:
                                if (mListener != null)
                                    mListener.delete(item.getRemindId());
                                break;
                        }
                        return false;
                    }
                });
                popup.show();
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        holder.initUi(item, getContext(), mListener);
        return returnView;
    }

    @Override
    public int getCount() {
        // A null backing list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public MedicationReminderBean getItem(int position) {
        // A position past the end gives null, and initUi skips a null item.
        return mList == null || position >= mList.size() ? null : mList.get(position);
    }

    /**
     * Replaces the whole content and redraws, and the activity passes its full accumulated list on
     * each call.
     */
    public void alertData(List<MedicationReminderBean> data) {
        mList.clear();
        mList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Implemented by the host screen, where switch_statue receives 1 to turn a reminder on and 0
     * to turn it off.
     */
    public interface EditorListener {
        void editor(String id);
        void delete(String id);
        void switch_statue(String id, int operator);
    }

    public static class ViewHolder {
        View view;
        TextView name;
        ImageView open;
        TextView start;
        TextView cycle;
        ExpandableHeightGridView tips;

        /**
         * Each child is looked up once, and a child missing from the layout stays null and is
         * skipped in initUi.
         */
        public ViewHolder(View itemView) {
            this.view = itemView;
            this.name = (TextView) ButterKnife.findById(view, R.id.medication_reminder_list_item_name);
            this.open = (ImageView) ButterKnife.findById(view, R.id.medication_reminder_item_open);
            this.start = (TextView) ButterKnife.findById(view, R.id.medication_reminder_list_item_start_time);
            this.cycle = (TextView) ButterKnife.findById(view, R.id.medication_reminder_list_item_cycle);
            this.tips = (ExpandableHeightGridView)ButterKnife.findById(view, R.id.medication_reminder_list_item_tips);
        }

        public void initUi(final MedicationReminderBean info, Context context, final EditorListener listener) {
            if (info != null) {
                if (this.name != null) {
                    this.name.setText(info.getName());
                }
                if (this.open != null) {
                    // Only an open value of exactly 1 counts as on, and any other value shows the
                    // closed icon.
                    this.open.setImageResource(info.getOpen() == 1 ? R.drawable.medication_reminder_item_open : R.drawable.medication_reminder_item_close);
                    // The tag keeps the state currently on screen, so the click handler toggles
                    // from what the user sees.
                    this.open.setTag(info.getOpen() == 1);
                    this.open.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Object tag = ViewHolder.this.open.getTag();
                            if (tag != null && tag instanceof Boolean) {
                                boolean swc = (Boolean) tag;
                                // The icon flips before the request is sent; for example, a row
                                // shown as on becomes off and reports 0.
                                if (swc) {
                                    ViewHolder.this.open.setTag(false);
                                    ViewHolder.this.open.setImageResource(R.drawable.medication_reminder_item_close);
                                } else {
                                    ViewHolder.this.open.setTag(true);
                                    ViewHolder.this.open.setImageResource(R.drawable.medication_reminder_item_open);
                                }
                                // Sends the new state: !swc is true when the row was off, so
                                // turning a reminder on sends 1.
                                if (listener != null)
                                    listener.switch_statue(info.getRemindId(), !swc ? 1 : 0);
                            }
                        }
                    });
                }

                if (this.start != null) {
                    this.start.setText(info.getDate());
                }
                if (this.cycle != null) {
                    this.cycle.setText(info.getCycle());
                }
                if (this.tips != null) {
                    this.tips.setExpanded(true);
                    this.tips.closeTouch();
                    this.tips.setLongClickable(false);
                    // A new tips adapter is created on each bind and filled with this reminder's
                    // time strings.
                    MedicationReminderTipsAdapter adapter = new MedicationReminderTipsAdapter(context);
                    this.tips.setAdapter(adapter);
                    adapter.alertData(info.getTime());
                }
            }
        }
    }
}
