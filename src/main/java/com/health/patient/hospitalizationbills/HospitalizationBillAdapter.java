/*
 * Supplies bill items to a list, building each row as a HospitalizationBillItemView in the style
 * given at construction.
 */
package com.health.patient.hospitalizationbills;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evtario.patientbase.bean.BillArray;
import com.seldafen.app.MyBaseAdapter;

import java.util.List;

/**
 * The items of an inpatient's bill; style 1 shows each item on one line.
 */
public class HospitalizationBillAdapter extends MyBaseAdapter<BillArray> {

    /**
     * Passed to each new item view; 1 gives the one-line layout.
     */
    private final int mStyle;

    public HospitalizationBillAdapter(Context context, int style) {
        super(context);
        mStyle = style;
    }

    public void alertData(List<BillArray> data) {
        setDatas(data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HospitalizationBillItemView view;
        // A recycled row keeps the style it was built with and only gets the new bill, so every
        // row of this adapter shares mStyle.
        if (convertView instanceof HospitalizationBillItemView) {
            view = (HospitalizationBillItemView) convertView;
            view.setBill(getItem(position));
        } else {
            view = new HospitalizationBillItemView(getContext(), getItem(position), mStyle);
        }
        return view;
    }
}
