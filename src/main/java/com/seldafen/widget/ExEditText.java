/*
 * Keeps a clear icon in the right compound-drawable slot only while the field holds text. The icon
 * is refreshed after every text change and once at setup. A finger lifted over the icon's strip at
 * the right edge empties the field, and the watcher then removes the icon again.
 */
package com.seldafen.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * A search field with a clear button at its right end, shown while it holds text.
 */
public class ExEditText extends EditText {

    private Drawable mClearDrawable;

    public ExEditText(Context context) {
        super(context);
        init();
    }

    public ExEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mClearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        // The icon is a square 1.2 times the text size, so 40 px text gives a 48 px icon. The
        // bounds must be set because setCompoundDrawables uses each drawable's bounds as they are.
        int size = (int) (getTextSize() * 1.2f);
        mClearDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearButton();
            }
        });
        updateClearButton();
    }

    private void updateClearButton() {
        Drawable[] drawables = getCompoundDrawables();
        boolean show = getText() != null && getText().length() > 0;
        // The left, top and bottom slots (indexes 0, 1 and 3) are passed back unchanged, so only
        // the right slot toggles.
        setCompoundDrawables(drawables[0], drawables[1], show ? mClearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The hit zone runs from the icon's left edge to the view's right edge, including the
            // right padding. The vertical position is not checked.
            int clearStart = getWidth() - getPaddingRight() - mClearDrawable.getBounds().width();
            if (event.getX() >= clearStart) {
                // The return stops EditText from also handling this lift.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
