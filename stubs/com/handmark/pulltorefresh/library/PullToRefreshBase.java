// Stands in for the Android-PullToRefresh library (com.handmark): a view that wraps a refreshable
// view and reports a pull down from its top or a pull up from its bottom as a refresh request.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Unlike the library's Mode, this one has no MANUAL_REFRESH_ONLY value.
     */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean allowsStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean allowsEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final float FRICTION = 2.0f;

    private final T mRefreshableView;
    /**
     * Plain text labels stand in for the library's loading layouts, which also show an arrow or a
     * progress image.
     */
    private final TextView mHeader;
    private final TextView mFooter;
    private final int mTouchSlop;
    private final int mThreshold;
    private Mode mMode = Mode.PULL_FROM_START;
    private CharSequence mRefreshingLabel = "正在刷新...";
    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;
    private OnPullDownListener mOnPullDownListener;
    private boolean mRefreshing;
    private boolean mBeingDragged;
    private boolean mFromStart;
    private float mInitialY;
    private int mPullDistance;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // A fixed 60 dp pull triggers a refresh here; the library instead compares the pull with
        // the size of its header or footer layout.
        mThreshold = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics());
        mHeader = createLabel(context);
        mFooter = createLabel(context);
        mRefreshableView = createRefreshableView(context, attrs);
        super.addView(mHeader, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        super.addView(mRefreshableView, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        super.addView(mFooter, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    private static TextView createLabel(Context context) {
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.DKGRAY);
        label.setVisibility(GONE);
        return label;
    }

    /** Children declared inside the view in XML go into the refreshable view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (mRefreshableView instanceof ViewGroup) {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("Refreshable view is not a ViewGroup");
        }
    }

    /** The wrapped view, typed as the caller's variable (e.g. a ListView or a RecyclerView subclass). */
    @SuppressWarnings("unchecked")
    public <V extends T> V getRefreshableView() {
        return (V) mRefreshableView;
    }

    public void setMode(Mode mode) {
        mMode = mode == null ? Mode.DISABLED : mode;
    }

    public void setRefreshingLabel(CharSequence label) {
        mRefreshingLabel = label;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
        mOnRefreshListener2 = null;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
        mOnRefreshListener = null;
    }

    public void setOnPullDownListener(OnPullDownListener listener) {
        mOnPullDownListener = listener;
    }

    public void onRefreshComplete() {
        mRefreshing = false;
        mBeingDragged = false;
        // Jumps straight back to no pull, where the library scrolls back smoothly.
        showPull(0);
    }

    private boolean readyForStart() {
        return mMode.allowsStart() && !mRefreshableView.canScrollVertically(-1);
    }

    private boolean readyForEnd() {
        return mMode.allowsEnd() && !mRefreshableView.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mMode == Mode.DISABLED || mRefreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = ev.getY();
                mBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mInitialY;
                if (!mBeingDragged && Math.abs(dy) > mTouchSlop) {
                    if (dy > 0 && readyForStart()) {
                        mBeingDragged = true;
                        mFromStart = true;
                    } else if (dy < 0 && readyForEnd()) {
                        mBeingDragged = true;
                        mFromStart = false;
                    }
                }
                break;
            default:
                mBeingDragged = false;
                break;
        }
        return mBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mMode == Mode.DISABLED || mRefreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mBeingDragged) {
                    return onInterceptTouchEvent(ev);
                }
                float dy = (ev.getY() - mInitialY) / FRICTION;
                showPull(Math.max(0, Math.round(mFromStart ? dy : -dy)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mBeingDragged) {
                    mBeingDragged = false;
                    if (mPullDistance >= mThreshold && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        startRefresh();
                    } else {
                        showPull(0);
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    private void showPull(int distance) {
        mPullDistance = distance;
        TextView label = mFromStart ? mHeader : mFooter;
        TextView other = mFromStart ? mFooter : mHeader;
        other.setVisibility(GONE);
        label.setVisibility(distance > 0 ? VISIBLE : GONE);
        label.setText(distance >= mThreshold ? "松开刷新" : (mFromStart ? "下拉刷新" : "上拉加载更多"));
        label.getLayoutParams().height = distance;
        label.requestLayout();
        if (mFromStart && mOnPullDownListener != null) {
            mOnPullDownListener.onPullDown(distance);
        }
    }

    private void startRefresh() {
        mRefreshing = true;
        TextView label = mFromStart ? mHeader : mFooter;
        label.setText(mRefreshingLabel);
        label.getLayoutParams().height = mThreshold;
        label.requestLayout();
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        } else if (mOnRefreshListener2 != null) {
            if (mFromStart) {
                mOnRefreshListener2.onPullDownToRefresh(this);
            } else {
                mOnRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }
}
