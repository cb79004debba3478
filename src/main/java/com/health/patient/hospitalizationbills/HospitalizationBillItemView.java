/*
 * Lays out one bill item as a name view and a quantity-and-cost view, side by side when style is 1
 * and stacked otherwise, and refills both texts whenever a bill is set.
 */
package com.health.patient.hospitalizationbills;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtario.patientbase.bean.BillArray;

/**
 * One item of an inpatient's bill: its name, and its quantity and cost (beside the name in the
 * one-line style 1, below it otherwise).
 */
public class HospitalizationBillItemView extends LinearLayout {

    private final TextView mNameTextView;
    private final TextView mCostTextView;
    private BillArray mBill;

    public HospitalizationBillItemView(Context context, BillArray bill) {
        this(context, bill, 0);
    }

    public HospitalizationBillItemView(Context context, BillArray bill, int style) {
        super(context);
        setOrientation(style == 1 ? HORIZONTAL : VERTICAL);
        // 12 dp turned into pixels: at density 2.0 this is 24 px at the sides and 12 px above and
        // below.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, padding / 2);
        mNameTextView = new TextView(context);
        mCostTextView = new TextView(context);
        // In style 1 the name has width 0 and weight 1, so it fills what the cost text leaves;
        // otherwise it spans the row.
        addView(mNameTextView, new LayoutParams(style == 1 ? 0 : LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT, style == 1 ? 1 : 0));
        addView(mCostTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setBill(bill);
    }

    public BillArray getBill() {
        return mBill;
    }

    public void setBill(BillArray bill) {
        mBill = bill;
        if (bill == null) {
            mNameTextView.setText("");
            mCostTextView.setText("");
            return;
        }
        mNameTextView.setText(bill.getItemName());
        // For quantity "2" and value "15.00" the cost text reads "数量：2  金额：15.00"; a null part is
        // left out, and both null give an empty text.
        String quantity = bill.getItemNum() == null ? "" : "数量：" + bill.getItemNum() + "  ";
        mCostTextView.setText(quantity + (bill.getItemValue() == null ? "" : "金额：" + bill.getItemValue()));
    }
}
