/*
 * When setExpanded(true) has been called, the list measures itself to the full height of all its
 * rows instead of the height its parent offers; otherwise it measures as a plain ListView. The
 * flag is only read during measuring.
 */
package com.seldafen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * A list that, when expanded, takes the full height of its rows so it can sit inside a
 * scrolling parent.
 */
public class ExpandableHeightListView extends ListView {

    private boolean mExpanded = false;

    public ExpandableHeightListView(Context context) {
        super(context);
    }

    public ExpandableHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableHeightListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mExpanded) {
            // MeasureSpec keeps its mode in the top two bits, so MAX_VALUE >> 2 is the largest
            // size it can carry. AT_MOST with that size lets the list grow to fit every row.
            int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
            ViewGroup.LayoutParams params = getLayoutParams();
            if (params != null) {
                // The measured height is stored in the layout params, so the parent sees the full
                // height in its own layout.
                params.height = getMeasuredHeight();
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
