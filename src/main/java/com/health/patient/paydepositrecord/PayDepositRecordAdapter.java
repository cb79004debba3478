/*
 * Lists deposit payments, one PayDepositRecordItemView per record; alertData swaps in a new list
 * through the base adapter's setDatas.
 */
package com.health.patient.paydepositrecord;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.seldafen.app.MyBaseAdapter;

import java.util.List;

public class PayDepositRecordAdapter extends MyBaseAdapter<PayDepositRecord> {

    public PayDepositRecordAdapter(Context context) {
        super(context);
    }

    public void alertData(List<PayDepositRecord> data) {
        setDatas(data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only if it is already a record item view, and every call
        // rebinds the record for its position.
        PayDepositRecordItemView view = convertView instanceof PayDepositRecordItemView
                ? (PayDepositRecordItemView) convertView : new PayDepositRecordItemView(getContext());
        view.setPayDepositRecord(getItem(position));
        return view;
    }
}
