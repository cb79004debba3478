/*
 * Shows a schedule's discounts as plain TextViews. alertData copies the list and refreshes the
 * view. getView joins the non-empty title, content and price of each discount with two spaces,
 * reusing a recycled TextView when there is one.
 */
package com.evtario.patientbase.getDiscount;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtario.patientbase.bean.Discount;
import com.seldafen.app.MyBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The discounts of a schedule, one line each: the title, then the content and the price.
 */
public class DiscountAdapter extends MyBaseAdapter<Discount> {

    public DiscountAdapter(Context context) {
        super(context);
    }

    public void alertData(List<Discount> data) {
        // A copy guards against later changes to the caller's list; null becomes an empty list.
        mList = data == null ? new ArrayList<Discount>() : new ArrayList<>(data);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = convertView instanceof TextView ? (TextView) convertView : createLine();
        Discount discount = getItem(position);
        StringBuilder text = new StringBuilder();
        // A null item leaves the line blank.
        if (discount != null) {
            append(text, discount.getTitle());
            append(text, discount.getContent());
            append(text, discount.getPrice());
        }
        textView.setText(text);
        return textView;
    }

    /**
     * Skips null or empty parts and puts two spaces only between parts. For example, title "A",
     * empty content and price "10" give "A  10".
     */
    private static void append(StringBuilder text, String part) {
        if (!TextUtils.isEmpty(part)) {
            if (text.length() > 0) {
                text.append("  ");
            }
            text.append(part);
        }
    }

    private TextView createLine() {
        TextView textView = new TextView(mContext);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                mContext.getResources().getDisplayMetrics());
        // Vertical padding is half of the horizontal 12dp.
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return textView;
    }
}
