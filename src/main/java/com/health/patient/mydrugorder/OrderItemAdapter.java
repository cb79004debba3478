/*
 * Adapter for the drugs of an order. alertData hands the list to setDatas, and each row is a new
 * ItemView with the drug name, then price × number followed by the unit.
 */
package com.health.patient.mydrugorder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evtario.appbase.bean.DrugInfo;
import com.evtario.appbase.util.ViewUtil;
import com.seldafen.app.MyBaseAdapter;

import java.util.List;

/**
 * The drugs of an order: name, then price × number and unit.
 */
public class OrderItemAdapter extends MyBaseAdapter<DrugInfo> {

    public OrderItemAdapter(Context context) {
        super(context);
    }

    public void alertData(List<DrugInfo> data) {
        setDatas(data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DrugInfo drug = getItem(position);
        // With price 12.5, number 2 and unit "box", this gives "12.5 × 2box"; a null unit is left
        // out.
        String amount = drug.getPrice() + " × " + drug.getNumber() + (drug.getUnit() == null ? "" : drug.getUnit());
        // A new row is built on every call, without reusing convertView.
        return new ViewUtil.ItemView(getContext(), drug.getName() + ":" + amount,
                ViewUtil.ItemAlignmentType.ALIGNMENT_BOTH_SIDES);
    }
}
