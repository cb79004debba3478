/*
 * A vertical LinearLayout that shows a window of mShowCount notices, starting at mFirst. While it
 * is attached and holds more notices than fit, it advances that window every FLIP_INTERVAL_MS
 * through a Runnable posted on the view itself. setItems copies the list, goes back to the first
 * page and redraws. showPage rebuilds all children from the item layout each time. scheduleFlip
 * cancels any pending flip before posting, so no more than one flip is ever queued; detaching
 * cancels it and attaching starts it again.
 */
package com.noticecard;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peachvalley.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a few notices at a time, one under the other, and turns to the next few every few seconds
 * while it is on screen.
 */
public class NoticeBanner extends LinearLayout {

    /**
     * Time between page turns, in milliseconds.
     */
    private static final long FLIP_INTERVAL_MS = 3000;

    public static class NoticeItem {
        private final String icon;
        private final String title;

        public NoticeItem(String icon, String title) {
            this.icon = icon;
            this.title = title;
        }

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }
    }

    private final List<NoticeItem> mItems = new ArrayList<>();
    private int mItemLayout;
    private int mItemIconDefault;
    private int mShowCount = 1;
    /**
     * Index of the first notice on the shown page; it is always a multiple of mShowCount below the
     * list size, or 0.
     */
    private int mFirst;

    private final Runnable mFlip = new Runnable() {
        @Override
        public void run() {
            // Moves ahead by a whole page and wraps to 0 once it passes the end. For example, 5
            // items shown 2 at a time give pages starting at 0, 2, 4 and then 0 again; the last
            // page shows only one item.
            mFirst += mShowCount;
            if (mFirst >= mItems.size()) {
                mFirst = 0;
            }
            showPage();
            // Each flip posts the next one, so the cycle runs until the view is detached or
            // scheduleFlip finds that everything fits.
            scheduleFlip();
        }
    };

    public NoticeBanner(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public NoticeBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * The notices are copied into mItems, so later additions to the caller's list show only after
     * another setItems. A showCount of 0 or less becomes 1.
     */
    public void setItems(List<NoticeItem> items, int itemLayout, int itemIconDefault, int showCount) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        mItemLayout = itemLayout;
        mItemIconDefault = itemIconDefault;
        mShowCount = showCount > 0 ? showCount : 1;
        mFirst = 0;
        showPage();
        scheduleFlip();
    }

    private void showPage() {
        removeAllViews();
        // With no item layout nothing is drawn, although the old children are still removed.
        if (mItemLayout == 0) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Stops at the end of the list or after mShowCount rows, whichever comes first.
        for (int i = mFirst; i < mItems.size() && i < mFirst + mShowCount; i++) {
            NoticeItem item = mItems.get(i);
            View view = inflater.inflate(mItemLayout, this, false);
            // The title and icon views are found by the ids title and icon; a layout without one
            // of them just skips it.
            TextView title = (TextView) view.findViewById(com.seldafen.R.id.title);
            if (title != null) {
                title.setText(item.getTitle());
            }
            ImageView icon = (ImageView) view.findViewById(com.seldafen.R.id.icon);
            if (icon != null) {
                // An empty or null icon url shows the default resource if one was given; otherwise
                // the url goes to ImageUtils together with the default.
                if (TextUtils.isEmpty(item.getIcon())) {
                    if (mItemIconDefault != 0) {
                        icon.setImageResource(mItemIconDefault);
                    }
                } else {
                    ImageUtils.setAvatar(item.getIcon(), icon, mItemIconDefault);
                }
            }
            addView(view);
        }
    }

    private void scheduleFlip() {
        // Removing first keeps a repeated setItems or attach from queuing a second flip.
        removeCallbacks(mFlip);
        // There is no flip when all items fit on one page or when the view is not in a window.
        if (mItems.size() > mShowCount && isAttachedToWindow()) {
            postDelayed(mFlip, FLIP_INTERVAL_MS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleFlip();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelled before the superclass detaches, so no flip runs on a view that is off screen.
        removeCallbacks(mFlip);
        super.onDetachedFromWindow();
    }
}
