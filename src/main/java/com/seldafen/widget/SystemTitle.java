package com.seldafen.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seldafen.R;

/**
 * The title bar every screen carries: a back button on the left (with the previous screen's
 * title as its text), an optional close button beside it, the title in the middle, one action on
 * the right (text or image) and a line at the bottom.
 */
public class SystemTitle extends RelativeLayout {

    /**
     * Each row, the right action's box and the forced measure height all use this height, so
     * changing it resizes the whole bar.
     */
    private static final int TITLE_HEIGHT_DP = 48;

    private TextView mLeftBtn;
    private TextView mLeftClose;
    private TextView mTitle;
    private TextView mRightBtn;
    private ImageView mRightImage;
    private View mBottomLine;

    public SystemTitle(Context context) {
        super(context);
        init(context);
    }

    public SystemTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SystemTitle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Truncates toward zero: 48dp at density 2.75 gives 132px, and 12dp at 1.5 gives 18px.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /**
     * Shared look for the text buttons. setRightBtnEnable restores this same colour, so the two
     * must change together.
     */
    private TextView newButton(Context context) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER_VERTICAL);
        button.setPadding(dp(12), 0, dp(12), 0);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setTextColor(Color.rgb(43, 168, 244));
        button.setSingleLine(true);
        return button;
    }

    private void init(Context context) {
        // onMeasure fixes the height to this anyway. This sets the floor reported before the first
        // measure.
        setMinimumHeight(dp(TITLE_HEIGHT_DP));
        // A background given in XML is kept. White is used only when none is set.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }

        mLeftBtn = newButton(context);
        // The id must be set before closeParams refers to it. RIGHT_OF has no effect on a view
        // without an id.
        mLeftBtn.setId(R.id.system_title_back_seldafen);
        mLeftBtn.setText("\u3008");
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(TITLE_HEIGHT_DP));
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(mLeftBtn, leftParams);

        mLeftClose = newButton(context);
        mLeftClose.setText("关闭");
        mLeftClose.setVisibility(GONE);
        LayoutParams closeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(TITLE_HEIGHT_DP));
        closeParams.addRule(RIGHT_OF, mLeftBtn.getId());
        closeParams.addRule(CENTER_VERTICAL);
        addView(mLeftClose, closeParams);

        // The width cap and end ellipsis keep a long title on one line and centred between the
        // side buttons.
        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitle.setTextColor(Color.rgb(37, 37, 37));
        mTitle.setSingleLine(true);
        mTitle.setEllipsize(TextUtils.TruncateAt.END);
        mTitle.setMaxWidth(dp(200));
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(mTitle, titleParams);

        // The text action and the image action below share the right edge. The setters keep at
        // most one of them visible.
        mRightBtn = newButton(context);
        mRightBtn.setVisibility(GONE);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(TITLE_HEIGHT_DP));
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(mRightBtn, rightParams);

        mRightImage = new ImageView(context);
        mRightImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mRightImage.setPadding(dp(12), dp(12), dp(12), dp(12));
        mRightImage.setVisibility(GONE);
        LayoutParams imageParams = new LayoutParams(dp(TITLE_HEIGHT_DP), dp(TITLE_HEIGHT_DP));
        imageParams.addRule(ALIGN_PARENT_RIGHT);
        imageParams.addRule(CENTER_VERTICAL);
        addView(mRightImage, imageParams);

        mBottomLine = new View(context);
        mBottomLine.setBackgroundColor(Color.rgb(217, 217, 217));
        // One pixel, not one dp, so the line stays a hairline at every density.
        LayoutParams lineParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        lineParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(mBottomLine, lineParams);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming height spec is ignored: the bar is always exactly 48dp, whatever the parent
        // or XML asks for.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(dp(TITLE_HEIGHT_DP), MeasureSpec.EXACTLY));
    }

    public void setTitle(String title) {
        // Null shows as an empty title, so getTitle never returns null.
        mTitle.setText(title == null ? "" : title);
    }

    /**
     * The title in the accent colour, for a screen whose title names a choice (the hospital).
     */
    public void setHighlightTitle(String title) {
        setTitle(title);
        // The colour outlasts later setTitle calls. Only another call to setTextColor on the title
        // resets it.
        mTitle.setTextColor(Color.rgb(43, 168, 244));
    }

    /**
     * A small arrow after the title telling that the title can be tapped.
     */
    public void setShowTitlePrompt(boolean show) {
        mTitle.setCompoundDrawablePadding(dp(4));
        // Passing false removes the arrow. The padding stays but has no effect without a drawable.
        mTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, show ? android.R.drawable.arrow_down_float : 0, 0);
    }

    public String getTitle() {
        return mTitle.getText().toString();
    }

    /**
     * The back button: its text is the given label after the back arrow; it shows only with a
     * listener.
     */
    public void setLeftBtn(String text, OnClickListener listener) {
        mLeftBtn.setText(TextUtils.isEmpty(text) ? "\u3008" : "\u3008 " + text);
        mLeftBtn.setOnClickListener(listener);
        // INVISIBLE rather than GONE keeps the back button's space, so the close button placed to
        // its right does not jump left.
        mLeftBtn.setVisibility(listener == null ? INVISIBLE : VISIBLE);
    }

    /**
     * A close button beside the back button, for screens deep in a flow.
     */
    public void setLeftClose(OnClickListener listener) {
        mLeftClose.setOnClickListener(listener);
        mLeftClose.setVisibility(listener == null ? GONE : VISIBLE);
    }

    /**
     * A text action on the right; it replaces an image action.
     */
    public void setRightBtn(String text, OnClickListener listener) {
        // Clearing the drawable matters: setVisiableToRightButton picks an action by whether its
        // drawable or text is set.
        mRightImage.setVisibility(GONE);
        mRightImage.setImageDrawable(null);
        mRightBtn.setText(text);
        mRightBtn.setOnClickListener(listener);
        // Empty text hides the button but still sets the listener.
        mRightBtn.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /**
     * An image action on the right; it replaces a text action.
     */
    public void setRightImage(int resId, OnClickListener listener) {
        mRightBtn.setVisibility(GONE);
        // The text is cleared for the same reason the drawable is cleared in setRightBtn.
        mRightBtn.setText("");
        mRightImage.setImageResource(resId);
        mRightImage.setOnClickListener(listener);
        mRightImage.setVisibility(VISIBLE);
    }

    public ImageView getRightImage() {
        return mRightImage;
    }

    public void setRightBtnEnable(boolean enable) {
        mRightBtn.setEnabled(enable);
        mRightBtn.setTextColor(enable ? Color.rgb(43, 168, 244) : Color.rgb(187, 187, 187));
    }

    /**
     * Shows or hides whichever right action has been set.
     */
    public void setVisiableToRightButton(boolean visible) {
        // An action counts as set only while its text or drawable is present, so this never shows
        // an action that was cleared.
        if (!TextUtils.isEmpty(mRightBtn.getText())) {
            mRightBtn.setVisibility(visible ? VISIBLE : GONE);
        }
        if (mRightImage.getDrawable() != null) {
            mRightImage.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setBottomSpanLineColor(int colorResId) {
        // Takes a colour resource id, not a colour value.
        mBottomLine.setBackgroundColor(getResources().getColor(colorResId));
    }
}
