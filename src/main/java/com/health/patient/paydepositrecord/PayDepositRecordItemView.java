/*
 * A row view for one deposit record that inflates its layout into itself and shows the record's
 * name, cost and action date in three text views. setPayDepositRecord stores the record and calls
 * setUI to refresh the texts. setUI calls bindView on every pass and, when there is no record,
 * logs and leaves the texts unchanged. The constructor runs setUI before any record is set, so
 * that first pass only binds.
 */
package com.health.patient.paydepositrecord;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.BindView;

import com.health.im.R;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.Logger;

@SuppressWarnings("unused")
public class PayDepositRecordItemView extends SNSItemView {

    @BindView(com.galberex.center.R.id.name)
    TextView mNameTextView;
    @BindView(R.id.cost)
    TextView mCostTextView;
    @BindView(R.id.date)
    TextView mDateTextView;

    private final String TAG = PayDepositRecordItemView.class.getSimpleName();

    private PayDepositRecord mPayDepositRecord;

    public PayDepositRecordItemView(Context context) {
        super(context);
        init();
    }

    public void setUI() {
        bindView();
        if (null == mPayDepositRecord) {
            Logger.e(TAG, "mKeyValue is null!");
            return;
        }

        // A null or empty value is written as "" rather than skipped, so a row given a new record
        // loses any text left from the previous one.
        if (TextUtils.isEmpty(mPayDepositRecord.getName())) {
            mNameTextView.setText("");
        } else {
            mNameTextView.setText(mPayDepositRecord.getName());
        }

        if (TextUtils.isEmpty(mPayDepositRecord.getCost())) {
            mCostTextView.setText("");
        } else {
            mCostTextView.setText(mPayDepositRecord.getCost());
        }
        if (TextUtils.isEmpty(mPayDepositRecord.getActionDate())) {
            mDateTextView.setText("");
        } else {
            mDateTextView.setText(mPayDepositRecord.getActionDate());
        }
    }

    private void init() {
        // Inflation must come before setUI so the views it binds and writes exist.
        LayoutInflater.from(getContext()).inflate(R.layout.pay_deposit_record_item, this);
        setUI();
    }

    public PayDepositRecord getPayDepositRecord() {
        return mPayDepositRecord;
    }

    public void setPayDepositRecord(PayDepositRecord data) {
        this.mPayDepositRecord = data;
        setUI();
    }
}
