package com.seldafen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * An expanded list nested in another list's row: it ignores touches, so taps go to the outer
 * row.
 */
public class DiscardTouchExpandableHeightListView extends ExpandableHeightListView {

    public DiscardTouchExpandableHeightListView(Context context) {
        super(context);
    }

    public DiscardTouchExpandableHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiscardTouchExpandableHeightListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    /**
     * Returning false here means neither this list nor its rows see the touch, and the parent
     * treats it as unhandled, so the outer row gets the tap.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }
}
