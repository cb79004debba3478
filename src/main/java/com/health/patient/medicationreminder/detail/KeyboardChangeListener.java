/*
 * Registers itself on the content view's layout observer in the constructor. After that, each
 * global layout compares the root view's height with the bottom of the visible frame. The listener
 * is told only when the shown state flips, so repeated layouts with the keyboard still open stay
 * silent.
 */
package com.health.patient.medicationreminder.detail;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens or closes, from how much of the window's height the visible
 * frame loses (more than a quarter counts as the keyboard).
 */
public class KeyboardChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface KeyBoardListener {
        void onKeyboardChange(boolean isShow, int keyboardHeight);
    }

    private final View mContentView;
    private KeyBoardListener mListener;
    /**
     * The last reported state. It starts false, so a keyboard that is already open at the first
     * layout counts as a change and is reported.
     */
    private boolean mShowing;

    public KeyboardChangeListener(Activity activity) {
        mContentView = activity.findViewById(android.R.id.content);
        // Without a content view nothing is registered, so onGlobalLayout never runs.
        if (mContentView != null) {
            mContentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }

    public void setKeyBoardListener(KeyBoardListener listener) {
        mListener = listener;
    }

    @Override
    public void onGlobalLayout() {
        int total = mContentView.getRootView().getHeight();
        if (total <= 0) {
            return;
        }
        Rect visible = new Rect();
        mContentView.getWindowVisibleDisplayFrame(visible);
        // Example: with a root 2000 px high and a visible bottom of 1200, the height is 800, which
        // is above 500, so the keyboard counts as shown. A bottom of 1900 gives 100 and counts as
        // hidden.
        int keyboardHeight = Math.max(0, total - visible.bottom);
        boolean showing = keyboardHeight > total / 4;
        if (showing != mShowing) {
            mShowing = showing;
            if (mListener != null) {
                mListener.onKeyboardChange(showing, showing ? keyboardHeight : 0);
            }
        }
    }
}
