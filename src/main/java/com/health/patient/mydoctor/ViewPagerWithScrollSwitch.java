/*
 * ViewPager with a one-way switch. After disableScroll, the pager neither intercepts nor handles
 * touches, so swiping cannot change the page while its children still get their touches.
 */
package com.health.patient.mydoctor;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose swiping can be turned off (a single-tab doctor list).
 */
public class ViewPagerWithScrollSwitch extends ViewPager {

    private boolean mScrollEnabled = true;

    public ViewPagerWithScrollSwitch(Context context) {
        super(context);
    }

    public ViewPagerWithScrollSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void disableScroll() {
        mScrollEnabled = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false when disabled means the pager never takes a drag from its children.
        return mScrollEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false when disabled skips super, so a drag never moves the pager.
        return mScrollEnabled && super.onTouchEvent(ev);
    }
}
