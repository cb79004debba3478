/*
 * Renders one hospital record's key/value list as rows inside a vlayout DelegateAdapter, one row
 * per entry in the record's info array. A Builder fixes the context, row layout and LayoutHelper
 * and carries the record, and build hands that builder to the adapter. The adapter keeps the
 * builder and reads the record from it on every count and bind, so a record later set on the same
 * builder is what the next bind sees.
 */
package com.health.patient.hospitalized.record;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.health.im.R;
import com.evtario.appbase.bean.KeyValue;

import java.util.List;

public class HospitalRecordItemAdapter extends DelegateAdapter.Adapter<HospitalRecordItemAdapter.ViewHolder>{
    private Builder builder;

    private HospitalRecordItemAdapter(Builder builder){
        this.builder = builder;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return builder.getLayoutHelper();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates the builder's layout, which must contain views with the ids
        // item_title and item_content.
        return new ViewHolder(LayoutInflater.from(builder.getContext()).inflate(builder.getLayoutResId(), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HospitalRecord hospitalRecord =builder.getHospitalRecord();
        // Relies on position being inside the info array, which getItemCount keeps true.
        KeyValue itemData = hospitalRecord.getInfoArray().get(position);
        holder.setData(itemData);
    }

    @Override
    public int getItemCount() {
        // Zero when the builder, the record or its info array is null, or the array is empty.
        int count = 0;
        if (builder != null && builder.getHospitalRecord() != null) {
            List<KeyValue> list = builder.getHospitalRecord().getInfoArray();
            if (list != null && !list.isEmpty()) {
                count = list.size();
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one view type, equal to the layout resource id.
        return builder.getLayoutResId();
    }


    /**
     * The layout settings are final; only the record can change after construction, and its setter
     * returns the builder for chaining.
     */
    public static class Builder{
        private final Context context;
        private final int layoutResId;
        private final LayoutHelper layoutHelper;

        //data
        private HospitalRecord hospitalRecord;


        public Builder(Context context, int layoutResId, LayoutHelper layoutHelper){
            this.context = context;
            this.layoutResId = layoutResId;
            this.layoutHelper = layoutHelper;
        }

        public Context getContext() {
            return context;
        }

        public int getLayoutResId() {
            return layoutResId;
        }

        public LayoutHelper getLayoutHelper() {
            return layoutHelper;
        }

        public HospitalRecord getHospitalRecord() {
            return hospitalRecord;
        }

        public Builder setHospitalRecord(HospitalRecord hospitalRecord) {
            this.hospitalRecord = hospitalRecord;
            return this;
        }

        public HospitalRecordItemAdapter build(){
            return new HospitalRecordItemAdapter(this);
        }


    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView titleTv,contentTv;

        public ViewHolder(View itemView) {
            super(itemView);
            titleTv = ButterKnife.findById(itemView, R.id.item_title);
            contentTv = ButterKnife.findById(itemView, com.galberex.center.R.id.item_content);
        }


        public void setData(KeyValue itemData) {

            // A null entry or one with an empty key hides the row, while a non-empty key makes it
            // visible again, which matters when a hidden holder is reused.
            if (itemData == null) {
                itemView.setVisibility(View.GONE);
            } else {
                String title = itemData.getKey();
                if (TextUtils.isEmpty(title)) {
                    itemView.setVisibility(View.GONE);
                } else {
                    itemView.setVisibility(View.VISIBLE);
                    titleTv.setText(title);
                }
                // Runs even for an empty key, so a hidden row still has its content reset; an
                // empty value is shown as blank text.
                contentTv.setText(TextUtils.isEmpty(itemData.getValue())?"":itemData.getValue());
            }
        }
    }
}
