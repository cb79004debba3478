/*
 * Style options for a label-and-value row. Most are Android resource ids for size, colours and
 * padding, where 0, the int default, means none was set. It also carries a highlight text for the
 * right side with its own colour, the right view's gravity, and whether the row shows its image.
 */
package com.health.patient.videodiagnosis.common;

import android.view.Gravity;

/**
 * Look of a HorizontalDisplayItemData row; 0 keeps the layout's value.
 */
public class HorizontalDisplayItemViewConfig {
    private int fontSizeResId;
    /**
     * Separate colour resources let the label and the value differ.
     */
    private int leftFontColorResId;
    private int rightFontColorResId;
    private String rightHighlightText;
    private int rightHighlightColorResId;
    /**
     * The only non-zero default: the right text is aligned to the end edge and centred vertically
     * unless changed.
     */
    private int rightViewGravity = Gravity.END | Gravity.CENTER_VERTICAL;
    private int itemPaddingResId;
    /**
     * false by default, so the row's image is off unless this is set.
     */
    private boolean showImageView;

    public int getFontSizeResId() {
        return fontSizeResId;
    }

    public void setFontSizeResId(int fontSizeResId) {
        this.fontSizeResId = fontSizeResId;
    }

    public int getLeftFontColorResId() {
        return leftFontColorResId;
    }

    public void setLeftFontColorResId(int leftFontColorResId) {
        this.leftFontColorResId = leftFontColorResId;
    }

    public int getRightFontColorResId() {
        return rightFontColorResId;
    }

    public void setRightFontColorResId(int rightFontColorResId) {
        this.rightFontColorResId = rightFontColorResId;
    }

    public String getRightHighlightText() {
        return rightHighlightText;
    }

    public void setRightHighlightText(String rightHighlightText) {
        this.rightHighlightText = rightHighlightText;
    }

    public int getRightHighlightColorResId() {
        return rightHighlightColorResId;
    }

    public void setRightHighlightColorResId(int rightHighlightColorResId) {
        this.rightHighlightColorResId = rightHighlightColorResId;
    }

    public int getRightViewGravity() {
        return rightViewGravity;
    }

    public void setRightViewGravity(int rightViewGravity) {
        this.rightViewGravity = rightViewGravity;
    }

    public int getItemPaddingResId() {
        return itemPaddingResId;
    }

    public void setItemPaddingResId(int itemPaddingResId) {
        this.itemPaddingResId = itemPaddingResId;
    }

    public boolean isShowImageView() {
        return showImageView;
    }

    public void setShowImageView(boolean showImageView) {
        this.showImageView = showImageView;
    }
}
