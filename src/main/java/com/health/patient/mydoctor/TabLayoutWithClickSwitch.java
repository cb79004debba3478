/*
 * TabLayout with a one-way switch. After disableClick, it intercepts every touch from its tabs and
 * then drops it, so tab taps do nothing. Nothing here turns taps back on.
 */
package com.health.patient.mydoctor;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A TabLayout whose tabs can be made not to react to taps.
 */
public class TabLayoutWithClickSwitch extends TabLayout {

    private boolean mClickEnabled = true;

    public TabLayoutWithClickSwitch(Context context) {
        super(context);
    }

    public TabLayoutWithClickSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void disableClick() {
        mClickEnabled = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When disabled, this returns true for every event, so no tab ever receives a touch.
        return !mClickEnabled || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When disabled, this returns false without calling super, so the touch is neither handled
        // nor consumed.
        return mClickEnabled && super.onTouchEvent(ev);
    }
}
