package com.evtario.appbase.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Builds the "label: value" lists shown in dialogs and detail panels.
 */
public class ViewUtil {

    /**
     * How a row lays out its label and value: both at the left, or label left and value right.
     */
    public enum ItemAlignmentType {
        ALIGNMENT_LEFT,
        ALIGNMENT_BOTH_SIDES
    }

    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    /**
     * One row made from "label:value" (quotes and braces of a JSON pair are dropped; the text is
     * split at its first colon). Text without a colon is shown whole.
     */
    public static class ItemView extends LinearLayout {
        public ItemView(Context context, String text, ItemAlignmentType alignmentType) {
            super(context);
            setOrientation(HORIZONTAL);
            setPadding(0, dp(context, 4), 0, dp(context, 4));
            TextView keyView = new TextView(context);
            TextView valueView = new TextView(context);
            // A JSON pair such as {"time":"10:30"} becomes time:10:30.
            String clean = text == null ? "" : text.replaceAll("\"", "").replaceAll("\\{", "").replaceAll("\\}", "");
            // The limit of 2 splits only at the first colon, so "time:10:30" shows "time" and
            // "10:30".
            String[] parts = clean.split(":", 2);
            if (parts.length == 2) {
                // The label is shown with a full-width colon after it.
                keyView.setText(parts[0] + "：");
                valueView.setText(parts[1]);
            } else {
                // Without a colon the whole text goes in the label and the value view stays empty.
                keyView.setText(clean);
            }
            addView(keyView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            // The value takes all the width left after the label (width 0, weight 1). Gravity END
            // then pushes its text to the right edge.
            if (alignmentType == ItemAlignmentType.ALIGNMENT_BOTH_SIDES) {
                valueView.setGravity(Gravity.END);
                addView(valueView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            } else {
                addView(valueView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
        }
    }

    /**
     * A title, an optional subtitle and one row per item.
     */
    public static View createListView(Context context, String title, String subTitle, List<String> items,
                                      ItemAlignmentType alignmentType) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = dp(context, 16);
        layout.setPadding(padding, padding, padding, padding);
        // The title and subtitle views are only added when their text is not null or empty, so no
        // blank rows appear.
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setGravity(Gravity.CENTER);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            layout.addView(titleView);
        }
        if (!TextUtils.isEmpty(subTitle)) {
            TextView subTitleView = new TextView(context);
            subTitleView.setText(subTitle);
            subTitleView.setGravity(Gravity.CENTER);
            layout.addView(subTitleView);
        }
        // A null list gives a panel with just the title and subtitle.
        if (items != null) {
            for (String item : items) {
                layout.addView(new ItemView(context, item, alignmentType));
            }
        }
        return layout;
    }

    /**
     * Like createListView, for a list of "label:value" pairs.
     */
    public static View createMappingListView(Context context, String title, String subTitle, List<String> pairs,
                                             ItemAlignmentType alignmentType) {
        // Each pair is turned into a row by ItemView, exactly as in createListView.
        return createListView(context, title, subTitle, pairs, alignmentType);
    }
}
