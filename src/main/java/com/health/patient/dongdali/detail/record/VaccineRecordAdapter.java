/*
 * Shows one row per vaccine dose record and lets the user correct the date of a dose already
 * given. getView hands each record to a ViewHolder, which renders state 0 as pending (plain date
 * text, no edit button) and any other state as done (formatted date, edit button). Picking a new
 * date runs in two steps: update remembers the row and the chosen time in seconds and tells the
 * listener, then the host calls updateSuccess to write the change into the row or updateFailure to
 * drop it. Only one pending change is held at a time, so a second pick overwrites the first.
 */
package com.health.patient.dongdali.detail.record;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.health.patient.dongdali.babyinfo.datepicker.CustomDatePicker;
import com.galberex.center.R;
import com.seldafen.app.MyBaseAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VaccineRecordAdapter extends MyBaseAdapter<VaccineCountRecord> {

    /**
     * Pending change from the last date pick: row index (-1 when none), day string and time in
     * seconds. update sets them and updateSuccess reads the index and seconds.
     */
    private int lastUpgradePosition = -1;
    private String lastUpgradeDateString = "";
    private long lastUpgradeDate = 0;
    private VaccineTurnUpgradeListener mListener;
    /**
     * Birth time in milliseconds, as passed to new Date; it is the earliest time the date picker
     * offers.
     */
    private long birthDay;

    public VaccineRecordAdapter(Context context, long birthDay, VaccineTurnUpgradeListener listener) {
        super(context);
        mListener = listener;
        this.birthDay = birthDay;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // The ViewHolder is built once per inflated view and kept in its tag, so recycled views
        // skip the view lookups.
        if (null == view) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.vaccine_info_record_item_layout, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.initView(VaccineRecordAdapter.this, getContext(), getItem(position), this.birthDay, position);
        return view;
    }

    private static class ViewHolder {
        private TextView num;

        private TextView date;

        private ImageView modify;

        private TextView statueText;

        ViewHolder(View view) {
            num = ButterKnife.findById(view,R.id.num);
            date = ButterKnife.findById(view,R.id.date);
            modify = ButterKnife.findById(view,R.id.modify);
            statueText = ButterKnife.findById(view,R.id.statue);
        }

        /**
         * Re-sets colours, visibility, text and the click listener on every call because the
         * holder's views are reused across positions; a null record leaves the previous row's
         * content in place.
         */
        void initView(final VaccineRecordAdapter adapter, final Context context, final VaccineCountRecord vaccineCountRecord, final long birthDay, final int position) {
            if(null == vaccineCountRecord) {
                return;
            }
            final int statue = vaccineCountRecord.getState();
            // Each view may be absent from the layout, so each one is null-checked before use.
            if(null!=num) {
                if (0 == statue) {
                    num.setBackgroundResource(R.drawable.vaccine_info_record_item_num_bg_disable);
                } else {
                    num.setBackgroundResource(R.drawable.vaccine_info_record_item_num_bg_enable);
                }
                num.setText(vaccineCountRecord.getSequence().toString());
            }
            if(null!=date) {
                if(0 == statue) {
                    date.setTextColor(context.getResources().getColor(R.color.vaccine_info_record_num_disable));
                    date.setText(vaccineCountRecord.getDate());
                } else {
                    date.setTextColor(context.getResources().getColor(R.color.vaccine_info_record_num_enable));
                    // Pattern gives year, month and day followed by the short weekday name.
                    String time = "yyyy年MM月dd日   EE";
                    // dateInterval is in seconds and is scaled to milliseconds for Date; for
                    // example 1,500,000,000 becomes 1,500,000,000,000 ms.
                    Date dt = new Date(vaccineCountRecord.getDateInterval() * 1000);
                    SimpleDateFormat sdf = new SimpleDateFormat(time);
                    String nowTime = sdf.format(dt);
                    date.setText(nowTime);
                }
            }
            if(null!=modify) {
                if (0 == statue) {
                    modify.setVisibility(View.GONE);
                } else {
                    modify.setVisibility(View.VISIBLE);
                    modify.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Date now = new Date();
                            Date birthDate = new Date(birthDay);
                            // The picker range runs from birth to now. If the device time is not
                            // after birth, the end is moved 100,000 ms (100 s) past birth so the
                            // end lies at least one minute after the start.
                            long lastInterval = now.getTime();
                            if(lastInterval <= birthDay) {
                                lastInterval = birthDay + 100000;
                                now = new Date(lastInterval);
                            }
                            String begin = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(birthDate);
                            String end = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(now);
                            CustomDatePicker customDatePicker1 = new CustomDatePicker(context, new CustomDatePicker.ResultHandler() {
                                @Override
                                public void handle(String time) {
                                    // Parsed with the same pattern used for begin and end; the
                                    // day-only string and the full time in milliseconds go to
                                    // update. A string that fails to parse is dropped, so no
                                    // change is sent.
                                    try {
                                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                        Date date = sdf.parse(time);
                                        String dateTime = new SimpleDateFormat("yyyy-MM-dd").format(date);
                                        adapter.update(position, dateTime, date.getTime());
                                    } catch (ParseException e) {
                                        // empty
                                    }
                                }
                            }, begin, end);

                            customDatePicker1.showSpecificTime(false);
                            customDatePicker1.setIsLoop(false);
                            // Opens with the record's current date preselected, converted from
                            // seconds the same way as the displayed date.
                            customDatePicker1.show(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(vaccineCountRecord.getDateInterval() * 1000)));
                        }
                    });
                }
            }
            // The status label and its colour follow the same state-0 rule as the number and date.
            if(null!=statueText) {
                if (0 == statue) {
                    statueText.setText("未接种");
                    statueText.setTextColor(context.getResources().getColor(R.color.vaccine_info_record_statue_disable));
                } else {
                    statueText.setText("已接种");
                    statueText.setTextColor(context.getResources().getColor(R.color.vaccine_info_record_statue_enable));
                }
            }
        }

    }

    public interface VaccineTurnUpgradeListener {
        void upgrade(String sequence, String time);
    }

    /**
     * Integer division turns milliseconds into seconds (1,500,000,059,999 ms gives 1,500,000,059
     * s); the row's sequence and that value as text go to the listener. The rows themselves stay
     * unchanged until updateSuccess.
     */
    private void update(int position, String date, long dateInterval) {
        lastUpgradePosition = position;
        lastUpgradeDateString = date;
        lastUpgradeDate = dateInterval/1000;
        if(null!=mListener) {
            VaccineCountRecord record = getItem(position);
            mListener.upgrade(record.getSequence(), dateInterval/1000+"");
        }
    }

    /**
     * Applies the pending change after the listener's request succeeded: msg becomes the row's
     * date string and the stored seconds its interval, then the list is set again and redrawn.
     * Returns without change when nothing is pending or the index is past the end, for example
     * after the data was replaced by fewer rows. The pending index is left as it is.
     */
    public void updateSuccess(String msg) {
        if(lastUpgradePosition < 0 || lastUpgradePosition >= getCount()) {
            return;
        }
        int count = getCount();
        List<VaccineCountRecord> list = new ArrayList<>();
        for (int i = 0; i < count; i ++) {
            VaccineCountRecord item = getItem(i);
            if( i== lastUpgradePosition) {
                item.setDateString(msg);
                item.setDateInterval(lastUpgradeDate);
            }
            list.add(item);
        }
        setDatas(list);
        notifyDataSetChanged();
    }

    /**
     * Clears the pending change so a later updateSuccess returns without touching any row.
     */
    public void updateFailure() {
        lastUpgradePosition = -1;
        lastUpgradeDateString = "";
        lastUpgradeDate = 0;
    }
}
