/*
 * Builds a vlayout block of one row: a fixed-height vertical layout holding an upper line, a
 * filler that takes the remaining space, and a lower line. The Builder reads a default height from
 * resources and shows both lines unless told otherwise; onBindViewHolder then applies the height
 * and line visibility.
 */
package com.evtario.appbase.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.evtario.appbase.R;

/**
 * A gap between two blocks of a vlayout list, with an optional line at its top and bottom.
 */
public class CommonDividerViewAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final int height;
    private final boolean showUpperLineView;
    private final boolean showLowerLineView;

    private CommonDividerViewAdapter(Builder builder) {
        context = builder.context;
        height = builder.height;
        showUpperLineView = builder.showUpperLineView;
        showLowerLineView = builder.showLowerLineView;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        // Line thickness is densityDpi/160 in whole pixels, never below 1: 480 dpi gives 3 px, and
        // 120 dpi gives 0, which is raised to 1.
        int lineHeight = Math.max(1, context.getResources().getDisplayMetrics().densityDpi / 160);
        int lineColor = context.getResources().getColor(R.color.appbase_divider_line);
        View upper = new View(context);
        upper.setBackgroundColor(lineColor);
        layout.addView(upper, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lineHeight));
        // Height 0 with weight 1 makes this filler take whatever the two lines leave of the row
        // height; onBindViewHolder depends on it sitting at index 1, between the lines at 0 and 2.
        layout.addView(new View(context), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        View lower = new View(context);
        lower.setBackgroundColor(lineColor);
        layout.addView(lower, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lineHeight));
        return new RecyclerView.ViewHolder(layout) {
        };
    }

    /** Dividers of one list share their rows, so each row takes this divider's height and lines here. */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LinearLayout layout = (LinearLayout) holder.itemView;
        layout.getLayoutParams().height = height;
        // INVISIBLE rather than GONE keeps the hidden line's space, so the filler and the other
        // line stay where they were.
        layout.getChildAt(0).setVisibility(showUpperLineView ? View.VISIBLE : View.INVISIBLE);
        layout.getChildAt(2).setVisibility(showLowerLineView ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        // Always one row, so the SingleLayoutHelper above lays out exactly this divider.
        return 1;
    }

    public static class Builder {
        private final Context context;
        private int height;
        private boolean showUpperLineView = true;
        private boolean showLowerLineView = true;

        public Builder(Context context) {
            this.context = context;
            // The default height comes from a dimension resource in pixels; setHeight overrides it
            // with a raw pixel value.
            height = context.getResources().getDimensionPixelSize(R.dimen.appbase_divider_height);
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setShowUpperLineView(boolean show) {
            showUpperLineView = show;
            return this;
        }

        public Builder setShowLowerLineView(boolean show) {
            showLowerLineView = show;
            return this;
        }

        public CommonDividerViewAdapter build() {
            return new CommonDividerViewAdapter(this);
        }
    }
}
