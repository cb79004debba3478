/*
 * Binds each step-history record to one row layout, showing its step count and date.
 */
package com.health.patient.steps.records;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.today.steps.records.StepHistoryData;
import com.galberex.center.R;
import com.seldafen.util.Logger;

import java.util.ArrayList;

public class StepHistoryRecordsAdapter extends BaseQuickAdapter<StepHistoryData, BaseViewHolder> {
    public StepHistoryRecordsAdapter() {
        // Starts with an empty, modifiable list so the activity's later addData and setNewData
        // calls have a backing list.
        super(R.layout.step_history_records_item_view, new ArrayList<StepHistoryData>());
    }

    @Override
    protected void convert(BaseViewHolder helper, StepHistoryData item) {
        // A null record is only logged, and the row's two text views are left as they were.
        if (item == null) {
            Logger.e("data is null");
        } else {
            helper.setText(R.id.steps_tv, item.getStepCounts())
                    .setText(R.id.date_tv, item.getDate());
        }
    }
}
