/*
 * Adapter for a list of KeyValue lines, each drawn by a ReceiptNotPrintItemView. alertData
 * replaces the data through setDatas. getView reuses convertView only when it already is such a
 * view, otherwise it creates one, then fills it with the row's KeyValue.
 */
package com.health.patient.invoice.v;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.health.patient.invoice.m.KeyValue;
import com.seldafen.app.MyBaseAdapter;

import java.util.List;

public class ReceiptNotPrintAdapter extends MyBaseAdapter<KeyValue> {

    public ReceiptNotPrintAdapter(Context context) {
        super(context);
    }

    public void alertData(List<KeyValue> data) {
        setDatas(data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReceiptNotPrintItemView view = convertView instanceof ReceiptNotPrintItemView
                ? (ReceiptNotPrintItemView) convertView : new ReceiptNotPrintItemView(getContext());
        view.setData(getItem(position));
        return view;
    }
}
