package com.seldafen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

/**
 * A grid that, when expanded, takes the full height of its rows so it can sit inside a
 * scrolling parent.
 */
public class ExpandableHeightGridView extends GridView {

    private boolean mExpanded = false;
    private boolean mTouchClosed = false;

    public ExpandableHeightGridView(Context context) {
        super(context);
    }

    public ExpandableHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableHeightGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Takes effect at the next measure pass; this does not request a layout itself.
     */
    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mExpanded) {
            // MAX_VALUE >> 2 is the largest size a measure spec can hold; AT_MOST lets the grid
            // report the height of all its rows rather than one screen.
            int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
            ViewGroup.LayoutParams params = getLayoutParams();
            if (params != null) {
                // Saving the measured height in the layout params keeps later layout passes at
                // full height.
                params.height = getMeasuredHeight();
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * The grid stops taking touches, so they reach the row it sits in.
     */
    public void closeTouch() {
        // Nothing here reopens touches, so once closed the grid stays closed.
        mTouchClosed = true;
        setClickable(false);
        setFocusable(false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false lets the touch go on to the row the grid sits in.
        return !mTouchClosed && super.dispatchTouchEvent(ev);
    }
}
