/*
 * Container whose beginScroll makes its content slide in from the right over 300 ms, driven by a
 * Scroller that computeScroll polls on each redraw.
 */
package com.health.patient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * 二级科室列表的容器：选中一级科室时，内容从右侧滑入
 */
public class LinearLayoutSubClass extends LinearLayout {
    private static final int SCROLL_DURATION = 300;
    private final Scroller scroller;

    public LinearLayoutSubClass(Context context) {
        this(context, null);
    }

    public LinearLayoutSubClass(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
    }

    public void beginScroll() {
        // Stops any slide that is still running, so a repeated call restarts from off screen.
        scroller.forceFinished(true);
        int width = getWidth();
        // A scroll X of -width shifts the content one full width to the right, out of view. The
        // scroller then moves it by +width back to 0.
        scrollTo(-width, 0);
        scroller.startScroll(-width, 0, width, 0, SCROLL_DURATION);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            // Keeps requesting frames until computeScrollOffset reports that the slide has
            // finished.
            postInvalidate();
        }
    }
}
