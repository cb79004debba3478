/*
 * Adds a single text row to a vlayout list with 10dp padding, the caller's layout helper and
 * optional size and colour resources; the text is set on each bind.
 */
package com.evtario.appbase.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

/**
 * One line of text in a vlayout list, in the given font size and colour.
 */
public class TitleAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final String title;
    private final int fontSizeResId;
    private final int fontColorResId;
    private final LayoutHelper layoutHelper;

    public TitleAdapter(Context context, String title, int fontSizeResId, int fontColorResId, LayoutHelper layoutHelper) {
        this.context = context;
        this.title = title;
        this.fontSizeResId = fontSizeResId;
        this.fontColorResId = fontColorResId;
        this.layoutHelper = layoutHelper;
    }

    /**
     * Returns the helper given to the constructor, so that helper decides how this row is placed.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // 10dp in pixels, e.g. 20 px at density 2.0, applied to all four sides.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                context.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        // 0 means no resource, keeping the TextView's default size; the same rule applies to the
        // colour below.
        if (fontSizeResId != 0) {
            // getDimension already returns pixels, so the size is set in PX units to avoid scaling
            // it a second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(fontSizeResId));
        }
        if (fontColorResId != 0) {
            textView.setTextColor(context.getResources().getColor(fontColorResId));
        }
        return new RecyclerView.ViewHolder(textView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(title);
    }

    /** A view type of its own, so the list never hands this title another adapter's row. */
    @Override
    public int getItemViewType(int position) {
        return TitleAdapter.class.getName().hashCode();
    }

    @Override
    public int getItemCount() {
        // Always one row, whatever the title; a null title shows as empty text.
        return 1;
    }
}
