/*
 * A mutable bean of a font size id, two colour ids and a gravity value; the three resource ids
 * start at 0, while the gravity starts with a non-zero default.
 */
package com.health.patient.videodiagnosis.common;

import android.view.Gravity;

/**
 * Look of a VerticalDisplayItemData block; 0 keeps the layout's value.
 */
public class VerticalDisplayItemViewConfig {
    private int fontSizeResId;
    private int titleFontColorResId;
    private int subtitleFontColorResId;
    /**
     * Gravity flags combine by bitwise OR: START pins the subtitle to the leading edge (left in
     * left-to-right text, right in right-to-left text) and CENTER_VERTICAL centres it between top
     * and bottom.
     */
    private int subtitleViewGravity = Gravity.START | Gravity.CENTER_VERTICAL;

    public int getFontSizeResId() {
        return fontSizeResId;
    }

    public void setFontSizeResId(int fontSizeResId) {
        this.fontSizeResId = fontSizeResId;
    }

    public int getTitleFontColorResId() {
        return titleFontColorResId;
    }

    public void setTitleFontColorResId(int titleFontColorResId) {
        this.titleFontColorResId = titleFontColorResId;
    }

    public int getSubtitleFontColorResId() {
        return subtitleFontColorResId;
    }

    public void setSubtitleFontColorResId(int subtitleFontColorResId) {
        this.subtitleFontColorResId = subtitleFontColorResId;
    }

    public int getSubtitleViewGravity() {
        return subtitleViewGravity;
    }

    public void setSubtitleViewGravity(int subtitleViewGravity) {
        this.subtitleViewGravity = subtitleViewGravity;
    }
}
